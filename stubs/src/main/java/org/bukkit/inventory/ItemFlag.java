// Stand-in for Bukkit's ItemFlag (the Bukkit API is not served).
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS
}
