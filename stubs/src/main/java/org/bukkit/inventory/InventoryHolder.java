// Stand-in for Bukkit's InventoryHolder (the Bukkit API is not served).
package org.bukkit.inventory;

public interface InventoryHolder {

    Inventory getInventory();
}
