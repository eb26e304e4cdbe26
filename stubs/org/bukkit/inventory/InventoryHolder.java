package org.bukkit.inventory;

/** Stand-in for the Paper server's InventoryHolder. */
public interface InventoryHolder {
}
