/*
 * Component lifecycle: handle delegates to onHandle to set the component up with the plugin, and
 * clean tears it down.
 */
package me.lorrotix.cannonlagreducer.handlers;

import org.bukkit.plugin.java.JavaPlugin;

public interface Handler {

    void onHandle(JavaPlugin javaPlugin);

    default void handle(JavaPlugin javaPlugin) {
        onHandle(javaPlugin);
    }

    void clean();
}
