package net.minecraft.server.players;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.storage.WorldNBTStorage;

import org.bukkit.craftbukkit.v1_20_R1.entity.CraftPlayer;

/** Stand-in for the server's PlayerList: the online players by name and, as s, the player-data storage. */
public class PlayerList {

    public final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    public final WorldNBTStorage s;

    public PlayerList(WorldNBTStorage storage) { this.s = storage; }

}
