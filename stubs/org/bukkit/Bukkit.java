package org.bukkit;

import java.util.logging.Logger;

import net.minecraft.server.MinecraftServer;

import org.bukkit.plugin.PluginManager;

/** Stand-in for the Paper server's Bukkit class: every call goes to the running stand-in server. */
public final class Bukkit {

    private static final Logger LOGGER = Logger.getLogger("Minecraft");

    public static Logger getLogger() { return LOGGER; }

    public static PluginManager getPluginManager() { return MinecraftServer.getServer().pluginManager; }

    /** The online player of that name, else an offline player whose getPlayer() is null. */
    public static OfflinePlayer getOfflinePlayer(String name) {
        OfflinePlayer online = MinecraftServer.getServer().ac().players.get(name);
        return online != null ? online : () -> name;
    }

    /** Every player with saved data. */
    public static OfflinePlayer[] getOfflinePlayers() {
        return MinecraftServer.getServer().ac().s.names().stream().map(Bukkit::getOfflinePlayer).toArray(OfflinePlayer[]::new);
    }

    public static void shutdown() { MinecraftServer.getServer().shutdown(); }

}
