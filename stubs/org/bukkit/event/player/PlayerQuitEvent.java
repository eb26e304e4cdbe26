package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for the Paper server's PlayerQuitEvent. */
public record PlayerQuitEvent(Player player) {

    public Player getPlayer() { return this.player; }

}
