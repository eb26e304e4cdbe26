package org.bukkit.craftbukkit.v1_20_R1.inventory;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_20_R1.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for CraftBukkit's CraftInventoryPlayer: a player's 41 slots; AIR or nothing empties a slot. */
public class CraftInventoryPlayer implements PlayerInventory {

    private final ItemStack[] slots = new ItemStack[41];
    private final CraftPlayer holder;
    private int heldItemSlot;
    private int maxStackSize = 64;

    public CraftInventoryPlayer(CraftPlayer holder) { this.holder = holder; }

    @Override
    public ItemStack getItem(int index) { return this.slots[index]; }

    @Override
    public void setItem(int index, ItemStack item) {
        this.slots[index] = item == null || item.getType() == Material.AIR || item.amount() <= 0 ? null : item;
    }

    @Override
    public int getHeldItemSlot() { return this.heldItemSlot; }

    /**
     * Takes any slot number; CraftBukkit rejects one outside the hotbar, 0 to 8.
     */
    @Override
    public void setHeldItemSlot(int slot) { this.heldItemSlot = slot; }

    @Override
    public int getMaxStackSize() { return this.maxStackSize; }

    @Override
    public void setMaxStackSize(int size) { this.maxStackSize = size; }

    @Override
    public CraftPlayer getHolder() { return this.holder; }

}
