// Stand-in for Bukkit's HandlerList (the Bukkit API is not served): the handlers live in the PluginManager.
package org.bukkit.event;

import org.bukkit.Bukkit;

public class HandlerList {

    public static void unregisterAll(Listener listener) {
        Bukkit.getPluginManager().unregisterEvents(listener);
    }
}
