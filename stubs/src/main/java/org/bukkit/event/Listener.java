// Stand-in for Bukkit's Listener (the Bukkit API is not served): a holder of @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
