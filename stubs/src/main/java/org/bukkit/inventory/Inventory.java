// Stand-in for Bukkit's Inventory (the Bukkit API is not served): a titled row of slots with its holder.
package org.bukkit.inventory;

public class Inventory {

    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] contents;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.contents = new ItemStack[size];
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }

    /** @return the first empty slot, or -1 when every slot is filled */
    public int firstEmpty() {
        for (int index = 0; index < contents.length; index++) {
            if (contents[index] == null) return index;
        }

        return -1;
    }
}
