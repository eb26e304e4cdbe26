package org.bukkit.event.inventory;

/** Stand-in for the Paper server's InventoryType. */
public enum InventoryType {
    PLAYER
}
