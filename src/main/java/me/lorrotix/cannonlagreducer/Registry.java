/*
 * Contract for objects that accept registrations and also act as Bukkit event listeners.
 */
package me.lorrotix.cannonlagreducer;

import org.bukkit.event.Listener;

public interface Registry<T> extends Listener {

    void register(T t);
}
