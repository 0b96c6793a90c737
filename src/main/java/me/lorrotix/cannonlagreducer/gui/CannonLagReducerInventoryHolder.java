/*
 * Shared contract for the plugin's menus: implementations supply an inventory and a toggle
 * callback and also act as event listeners. The static helpers recognise a plugin menu by its
 * holder and close any such menu a player has open.
 */
package me.lorrotix.cannonlagreducer.gui;

import java.util.Collection;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import me.lorrotix.cannonlagreducer.util.ItemStacks;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public interface CannonLagReducerInventoryHolder extends InventoryHolder, Listener {

    /**
     * Border slots for an inventory whose size is a multiple of nine, taken as the union of the
     * right column, left column, top row and bottom row. For 27 slots that is 8, 17, 26, then 0,
     * 9, 18, then 0-8 and 18-26, which the set merges into 20 slots.
     */
    Function<Inventory, Set<Integer>> BORDER_DESIGN = (inventory) ->
            Stream.of(
                    IntStream.iterate(8, i -> i + 9).limit(inventory.getSize() / 9),
                    IntStream.range(0, inventory.getSize()).filter(value -> value % 9 == 0),
                    IntStream.range(0, 9), IntStream.range(inventory.getSize() - 9, inventory.getSize())
            ).map(IntStream::boxed)
                    .map(integerStream -> integerStream.collect(Collectors.toSet()))
                    .flatMap(Collection::stream)
                    .collect(Collectors.toSet());
    /**
     * One shared filler item for border slots, named with a single space.
     */
    ItemStack BORDER_PLACEHOLDER = ItemStacks.as(Material.STAINED_GLASS_PANE).name(" ").durability(15).build();

    void onToggle(Player player, SettingType settingType);

    default void open(Player player) {
        player.openInventory(this.getInventory());
    }

    static boolean is(Inventory inventory) {
        if (inventory == null) return false;

        InventoryHolder inventoryHolder = inventory.getHolder();
        return inventoryHolder != null && inventoryHolder instanceof CannonLagReducerInventoryHolder;
    }

    static boolean is(Player player) {
        return player.getOpenInventory() != null && is(player.getOpenInventory().getTopInventory());
    }

    /**
     * Closing raises a close event, which each menu's close handler uses to unregister itself.
     */
    static void collapseAll() {
        Bukkit.getOnlinePlayers().forEach(CannonLagReducerInventoryHolder::collapse);
    }

    /**
     * Players viewing any other inventory are left alone.
     */
    static void collapse(Player player) {
        if (!is(player)) return;

        player.closeInventory();
    }
}
