package org.bukkit;

/** Stand-in for the Paper server's Material: a few items and armour pieces, each with its max stack size. */
public enum Material {
    AIR(64), STONE(64), DIAMOND(64), ENDER_PEARL(16), DIAMOND_SWORD(1), SHIELD(1),
    DIAMOND_HELMET(1), DIAMOND_CHESTPLATE(1), DIAMOND_LEGGINGS(1), DIAMOND_BOOTS(1), IRON_HELMET(1);

    private final int maxStackSize;

    Material(int maxStackSize) { this.maxStackSize = maxStackSize; }

    public int getMaxStackSize() { return this.maxStackSize; }
}
