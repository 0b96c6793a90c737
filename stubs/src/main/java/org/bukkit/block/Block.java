// Stand-in for Bukkit's Block (the Bukkit API is not served): the stand-in server has no blocks.
package org.bukkit.block;

public interface Block {
}
