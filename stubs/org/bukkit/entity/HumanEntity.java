/*
 * Extends only InventoryHolder; Bukkit's HumanEntity also extends LivingEntity, the source of
 * getWorld and getLocation.
 */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for the Paper server's HumanEntity. */
public interface HumanEntity extends InventoryHolder {

    String getName();

    PlayerInventory getInventory();

    World getWorld();

    Location getLocation();

}
