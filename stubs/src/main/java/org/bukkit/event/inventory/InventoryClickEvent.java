// Stand-in for Bukkit's InventoryClickEvent (the Bukkit API is not served): a click on a raw slot of a view.
// Raw slots below the top inventory's size are its slots; the rest are the player's own, in order.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

    private final HumanEntity whoClicked;
    private final Inventory inventory;
    private final Inventory clickedInventory;
    private final int rawSlot;
    private final int slot;
    private final boolean shiftClick;
    private Result result = Result.DEFAULT;

    public InventoryClickEvent(HumanEntity whoClicked, InventoryView view, int rawSlot, boolean shiftClick) {
        int topSize = view.getTopInventory().getSize();

        this.whoClicked = whoClicked;
        this.inventory = view.getTopInventory();
        this.clickedInventory = rawSlot < topSize ? view.getTopInventory() : view.getBottomInventory();
        this.rawSlot = rawSlot;
        this.slot = rawSlot < topSize ? rawSlot : rawSlot - topSize;
        this.shiftClick = shiftClick;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    /** The top inventory of the view. */
    public Inventory getInventory() {
        return inventory;
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    /** The slot in the clicked inventory. */
    public int getSlot() {
        return slot;
    }

    public boolean isShiftClick() {
        return shiftClick;
    }

    public ItemStack getCurrentItem() {
        return clickedInventory.getItem(slot);
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
