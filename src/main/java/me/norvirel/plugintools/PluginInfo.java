package me.norvirel.plugintools;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Gives the plugin's details to code that has no reference to the plugin. The last info created
 * is the one get() returns.
 */
public class PluginInfo {

    private static PluginInfo instance;

    private final JavaPlugin plugin;

    private PluginInfo(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public static PluginInfo get() {
        return instance;
    }

    public String getName() {
        return this.plugin.getName();
    }

    /**
     * Builder for the info.
     */
    public static class Factory {

        private JavaPlugin plugin;

        public static Factory make() {
            return new Factory();
        }

        public Factory setPlugin(JavaPlugin plugin) {
            this.plugin = plugin;
            return this;
        }

        public PluginInfo create() {
            instance = new PluginInfo(this.plugin);
            return instance;
        }

    }

}
