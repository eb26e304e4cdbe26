package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

/** Stand-in for the Paper server's World: it keeps what is dropped in it, in order. */
public class World {

    public final List<ItemStack> dropped = new ArrayList<>();
    public void dropItem(Location location, ItemStack item) {
        this.dropped.add(item);
        Bukkit.getLogger().info("Dropped " + item + " at " + location);
    }

}
