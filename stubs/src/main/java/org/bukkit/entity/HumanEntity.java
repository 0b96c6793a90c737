// Stand-in for Bukkit's HumanEntity (the Bukkit API is not served): an entity known by its UUID, with his own
// 36-slot inventory.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class HumanEntity implements InventoryHolder {

    private final UUID uniqueId;
    private final Inventory inventory = new Inventory(this, 36, "Inventory");

    public HumanEntity(UUID uniqueId) {
        this.uniqueId = uniqueId;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
