package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;

import org.bukkit.craftbukkit.v1_20_R1.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;

/** Stand-in for the server's EntityPlayer: a player in a world, online or loaded from saved data. */
public class EntityPlayer {

    public final MinecraftServer server;
    public final WorldServer world;
    public final GameProfile profile;
    private final CraftPlayer bukkitEntity = new CraftPlayer(this);

    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile) {
        this.server = server;
        this.world = world;
        this.profile = profile;
    }

    /** Loads saved data: "Inventory" maps slots to stacks. */
    @SuppressWarnings("unchecked")
    public void a(NBTTagCompound tag) {
        ((Map<Integer, ItemStack>) tag.x.get("Inventory")).forEach(this.bukkitEntity.getInventory()::setItem);
    }

    public CraftPlayer getBukkitEntity() { return this.bukkitEntity; }

}
