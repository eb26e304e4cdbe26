package net.minecraft.server.level;

import org.bukkit.World;

/** Stand-in for the server's WorldServer: the overworld. */
public class WorldServer {

    private final World world = new World();

    public World getWorld() { return this.world; }

}
