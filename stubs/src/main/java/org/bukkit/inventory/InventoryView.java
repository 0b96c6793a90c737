// Stand-in for Bukkit's InventoryView (the Bukkit API is not served): what a player has open, above his own inventory.
package org.bukkit.inventory;

public class InventoryView {

    private final Inventory topInventory;
    private final Inventory bottomInventory;

    public InventoryView(Inventory topInventory, Inventory bottomInventory) {
        this.topInventory = topInventory;
        this.bottomInventory = bottomInventory;
    }

    public Inventory getTopInventory() {
        return topInventory;
    }

    public Inventory getBottomInventory() {
        return bottomInventory;
    }
}
