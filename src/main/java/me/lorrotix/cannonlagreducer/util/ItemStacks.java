package me.lorrotix.cannonlagreducer.util;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A fluent builder for {@link ItemStack}s.
 *
 */
public final class ItemStacks {

    private final ItemStack itemStack;
    private final ItemMeta itemMeta;

    private ItemStacks(ItemStack itemStack) {
        this.itemStack = itemStack;
        this.itemMeta = itemStack.getItemMeta();
    }

    /**
     * Starts a builder for an item of the material.
     *
     * @param material the material
     * @return the builder
     */
    public static ItemStacks as(Material material) {
        return new ItemStacks(new ItemStack(material));
    }

    /**
     * Starts a builder from an icon of the settings, a material name
     * and a durability separated by ';', for example {@code "TNT;0"}.
     *
     * @param icon the icon
     * @return the builder
     */
    public static ItemStacks as(String icon) {
        String[] parts = icon.split(";");
        return as(Material.valueOf(parts[0])).durability(Integer.parseInt(parts[1]));
    }

    public ItemStacks name(String name) {
        itemMeta.setDisplayName(name);
        return this;
    }

    public ItemStacks lore(List<String> lore) {
        itemMeta.setLore(lore);
        return this;
    }

    public ItemStacks durability(int durability) {
        itemStack.setDurability((short) durability);
        return this;
    }

    /**
     * A glowing item gets an enchantment, and its enchantments are hidden.
     *
     * @param glowing whether the item glows
     * @return the builder
     */
    public ItemStacks glowing(boolean glowing) {
        if (glowing) {
            itemMeta.addEnchant(Enchantment.DURABILITY, 1, true);
            itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        return this;
    }

    public ItemStack build() {
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

}
