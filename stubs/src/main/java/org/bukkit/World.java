// Stand-in for Bukkit's World (the Bukkit API is not served): the stand-in server has no worlds.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {

    Block getBlockAt(Location location);
}
