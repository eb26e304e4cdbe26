package org.bukkit.event;

/** Stand-in for the Paper server's Listener. */
public interface Listener {
}
