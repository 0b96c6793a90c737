// Stand-in for Bukkit's Material (the Bukkit API is not served): the 1.12 materials that the plug-in names.
package org.bukkit;

public enum Material {
    GOLD_INGOT,
    PISTON_BASE,
    PISTON_EXTENSION,
    PISTON_MOVING_PIECE,
    PISTON_STICKY_BASE,
    QUARTZ,
    SAND,
    STAINED_GLASS_PANE,
    TNT
}
