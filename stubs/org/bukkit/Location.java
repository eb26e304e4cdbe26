package org.bukkit;

/** Stand-in for the Paper server's Location: a point in a world. */
public record Location(World world, double x, double y, double z) {

    @Override
    public String toString() { return this.x + ", " + this.y + ", " + this.z; }

}
