package org.bukkit.craftbukkit.v1_20_R1.entity;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.minecraft.server.level.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_20_R1.inventory.CraftInventoryPlayer;
import org.bukkit.entity.Player;

/** Stand-in for CraftBukkit's CraftPlayer: stands at the spawn, has no permissions, prints its messages. */
public class CraftPlayer implements Player {

    private final EntityPlayer handle;
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer(this);

    public CraftPlayer(EntityPlayer handle) { this.handle = handle; }

    @Override
    public String getName() { return this.handle.profile.name(); }

    @Override
    public CraftPlayer getPlayer() { return this; }

    @Override
    public CraftInventoryPlayer getInventory() { return this.inventory; }

    @Override
    public World getWorld() { return this.handle.world.getWorld(); }

    /**
     * Always 0, 64, 0; CraftPlayer gives the player's actual position.
     */
    @Override
    public Location getLocation() { return new Location(getWorld(), 0, 64, 0); }

    /**
     * Denies every permission; CraftPlayer checks the player's permissions and operator status.
     */
    @Override
    public boolean hasPermission(String name) { return false; }

    @Override
    public void sendMessage(Component message) { System.out.println("[" + getName() + "] " + ((TextComponent) message).content()); }

    /** Writes this player's data back to the storage. */
    public void saveData() { this.handle.server.ac().s.save(this.handle); }

}
