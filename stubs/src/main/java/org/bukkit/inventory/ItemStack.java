// Stand-in for Bukkit's ItemStack (the Bukkit API is not served): material, durability and meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private short durability;
    private ItemMeta itemMeta = new ItemMeta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    /** A copy: changes take effect through {@link #setItemMeta(ItemMeta)}. */
    public ItemMeta getItemMeta() {
        return itemMeta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        this.itemMeta = itemMeta.clone();
        return true;
    }
}
