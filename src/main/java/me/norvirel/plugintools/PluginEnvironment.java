package me.norvirel.plugintools;

/**
 * The mode the plugin runs in: development logs every command, verbose logs the loaded inventory
 * tags. The last environment created is the one get() returns.
 */
public class PluginEnvironment {

    private static PluginEnvironment instance;

    private final boolean development;
    private final boolean verbose;

    private PluginEnvironment(boolean development, boolean verbose) {
        this.development = development;
        this.verbose = verbose;
    }

    public static PluginEnvironment get() {
        return instance;
    }

    public boolean isDevelopment() {
        return this.development;
    }

    public boolean isVerbose() {
        return this.verbose;
    }

    /**
     * Builder for the environment.
     */
    public static class Factory {

        private boolean development;
        private boolean verbose;

        public static Factory make() {
            return new Factory();
        }

        public Factory isDevelopment(boolean development) {
            this.development = development;
            return this;
        }

        public Factory isVerbose(boolean verbose) {
            this.verbose = verbose;
            return this;
        }

        public PluginEnvironment create() {
            instance = new PluginEnvironment(this.development, this.verbose);
            return instance;
        }

    }

}
