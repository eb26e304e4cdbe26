package me.norvirel.plugintools;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Shuts the server down as soon as a player quits, when switched on.
 */
public class ServerShutdownOnQuit implements Listener {

    private final boolean enabled;

    public ServerShutdownOnQuit(boolean enabled) {
        this.enabled = enabled;
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        if(this.enabled) {
            Bukkit.shutdown();
        }
    }

}
