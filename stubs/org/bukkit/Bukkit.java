package org.bukkit;

import java.util.logging.Logger;

import net.minecraft.server.MinecraftServer;

import org.bukkit.plugin.PluginManager;

/** Stand-in for the Paper server's Bukkit class. */
public final class Bukkit {

    private static final Logger LOGGER = Logger.getLogger("Minecraft");

    public static Logger getLogger() { return LOGGER; }

    public static PluginManager getPluginManager() { return MinecraftServer.getServer().pluginManager; }

    public static OfflinePlayer getOfflinePlayer(String name) {
        OfflinePlayer online = MinecraftServer.getServer().ac().players.get(name);
        return online != null ? online : () -> name;
    }

    public static OfflinePlayer[] getOfflinePlayers() {
        return MinecraftServer.getServer().ac().s.names().stream().map(Bukkit::getOfflinePlayer).toArray(OfflinePlayer[]::new);
    }

    /**
     * Stops at once; Paper only asks the server to halt, and it stops later.
     */
    public static void shutdown() { MinecraftServer.getServer().shutdown(); }

}
