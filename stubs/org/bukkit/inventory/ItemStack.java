package org.bukkit.inventory;

import org.bukkit.Material;

/** Stand-in for the Paper server's ItemStack: a material and an amount. */
public record ItemStack(Material type, int amount) {

    public Material getType() { return this.type; }

    @Override
    public String toString() { return this.amount + " " + this.type; }

}
