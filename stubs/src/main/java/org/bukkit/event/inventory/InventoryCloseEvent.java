// Stand-in for Bukkit's InventoryCloseEvent (the Bukkit API is not served): a player leaves an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryCloseEvent extends Event {

    private final Inventory inventory;
    private final HumanEntity player;

    public InventoryCloseEvent(Inventory inventory, HumanEntity player) {
        this.inventory = inventory;
        this.player = player;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public HumanEntity getPlayer() {
        return player;
    }
}
