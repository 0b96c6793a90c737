package me.lorrotix.cannonlagreducer.metrics;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * A plain stand-in for the copied-in metrics client, whose form without a
 * service id no registry serves and whose server can't be reached here.
 * It sends nothing.
 *
 */
public class Metrics {

    public Metrics(JavaPlugin javaPlugin) {
    }

}
