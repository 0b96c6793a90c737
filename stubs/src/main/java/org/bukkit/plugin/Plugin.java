// Stand-in for Bukkit's Plugin (the Bukkit API is not served).
package org.bukkit.plugin;

public interface Plugin {

    PluginDescriptionFile getDescription();
}
