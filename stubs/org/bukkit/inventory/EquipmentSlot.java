package org.bukkit.inventory;

/** Stand-in for the Paper server's EquipmentSlot. */
public enum EquipmentSlot {
    HAND, OFF_HAND, FEET, LEGS, CHEST, HEAD
}
