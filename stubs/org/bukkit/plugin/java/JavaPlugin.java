package org.bukkit.plugin.java;

import java.util.List;
import java.util.logging.Logger;

import net.minecraft.server.MinecraftServer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;

/** Stand-in for the Paper server's JavaPlugin: its name is the one in plugin.yml. */
public abstract class JavaPlugin implements TabExecutor {

    private final String name = (String) MinecraftServer.getServer().description.get("name");

    public String getName() { return this.name; }

    /**
     * Unlike Bukkit's PluginLogger, this plain named Logger adds no plugin-name prefix to
     * messages.
     */
    public Logger getLogger() { return Logger.getLogger(this.name); }

    public void onLoad() { }

    public void onEnable() { }

    public void onDisable() { }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) { return null; }

}
