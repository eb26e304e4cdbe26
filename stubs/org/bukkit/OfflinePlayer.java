package org.bukkit;

import com.destroystokyo.paper.profile.PlayerProfile;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

import org.bukkit.entity.Player;

/** Stand-in for the Paper server's OfflinePlayer: a player known by name, with the offline-mode UUID. */
public interface OfflinePlayer {

    String getName();

    default Player getPlayer() { return MinecraftServer.getServer().ac().players.get(getName()); }

    default PlayerProfile getPlayerProfile() {
        return new PlayerProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8)), getName());
    }

}
