// Stand-in for Bukkit's Enchantment (the Bukkit API is not served): the one enchantment the plug-in names.
package org.bukkit.enchantments;

public final class Enchantment {

    public static final Enchantment DURABILITY = new Enchantment();

    private Enchantment() {
    }
}
