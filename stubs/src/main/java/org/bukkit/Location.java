// Stand-in for Bukkit's Location (the Bukkit API is not served): a position in a world.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {

    private final World world;
    private final double x;
    private final double y;
    private final double z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Block getBlock() {
        return world.getBlockAt(this);
    }
}
