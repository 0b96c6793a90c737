/*
 * A per-player chest menu of five toggles. The constructor builds a 27-slot inventory, frames it
 * with placeholder panes, draws the toggle icons and registers the instance as a Bukkit listener.
 * A click on an icon slot is mapped through SettingType to onToggle, which flips that setting on
 * the player's CannonPlayerSettings, messages the player and redraws the icons so their glow
 * follows the new state. Closing the menu unregisters the listener and drops every reference, so
 * each instance serves one opening.
 */
package me.lorrotix.cannonlagreducer.gui;

import java.util.Optional;

import me.lorrotix.cannonlagreducer.CannonLagReducer;
import me.lorrotix.cannonlagreducer.players.CannonPlayer;
import me.lorrotix.cannonlagreducer.settings.CannonLagReducerSettings;
import me.lorrotix.cannonlagreducer.settings.Lang;
import me.lorrotix.cannonlagreducer.util.ItemStacks;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class CannonLagReducerGui implements CannonLagReducerInventoryHolder {

    private Inventory inventory;
    private CannonLagReducerSettings cannonLagReducerSettings;
    private Lang lang;

    /**
     * The player whose settings this menu edits; its UUID gates every event, so clicks and closes
     * by other players are ignored.
     */
    private CannonPlayer cannonPlayer;

    public CannonLagReducerGui(CannonLagReducer cannonLagReducer, CannonPlayer cannonPlayer) {
        this.cannonLagReducerSettings = cannonLagReducer.getCannonLagReducerSettings();
        this.lang = cannonLagReducer.getLang();
        this.cannonPlayer = cannonPlayer;
        // 27 slots gives three rows of nine. Passing this object as holder is how
        // CannonLagReducerInventoryHolder.is and the click filter later recognise the menu.
        this.inventory = Bukkit.createInventory(this, 27, lang.getGuiTitle());

        // For 27 slots the border is 0-8, 9, 17 and 18-26. It is painted before the icons because
        // two icons (slots 21 and 22) sit in the bottom row and must overwrite their panes. Slots
        // 10, 11, 15 and 16 stay empty.
        BORDER_DESIGN.apply(inventory).forEach(slot -> inventory.setItem(slot, BORDER_PLACEHOLDER));

        this.remapContents();
        // Each instance is its own listener, so every open menu sees every click and close event;
        // the UUID checks keep them apart.
        Bukkit.getPluginManager().registerEvents(this, cannonLagReducer);
    }

    /**
     * Flips the chosen setting, then fills %label% with that setting's label and %toggle-label%
     * with the on or off label read after the flip. For example, turning TNT off sends the toggled
     * message with the TNT label and the off label.
     */
    @Override
    public void onToggle(Player player, SettingType settingType) {
        switch (settingType) {
            case FALLING_BLOCKS: {
                cannonPlayer.getCannonPlayerSettings().toggleFallingBlocks();
                player.sendMessage(lang.getToggledMessage().replace("%label%", lang.getFallingBlocksLabel()).replace("%toggle-label%", cannonPlayer.getCannonPlayerSettings().isFallingBlocks() ? lang.getToggleLabelOn() : lang.getToggleLabelOff()));
                break;
            }
            case TNT: {
                cannonPlayer.getCannonPlayerSettings().toggleTnt();
                player.sendMessage(lang.getToggledMessage().replace("%label%", lang.getTntLabel()).replace("%toggle-label%", cannonPlayer.getCannonPlayerSettings().isTnt() ? lang.getToggleLabelOn() : lang.getToggleLabelOff()));
                break;
            }
            case PISTON: {
                cannonPlayer.getCannonPlayerSettings().togglePiston();
                player.sendMessage(lang.getToggledMessage().replace("%label%", lang.getPistonLabel()).replace("%toggle-label%", cannonPlayer.getCannonPlayerSettings().isPiston() ? lang.getToggleLabelOn() : lang.getToggleLabelOff()));
                break;
            }
            case PARTICLES: {
                cannonPlayer.getCannonPlayerSettings().toggleParticles();
                player.sendMessage(lang.getToggledMessage().replace("%label%", lang.getParticlesLabel()).replace("%toggle-label%", cannonPlayer.getCannonPlayerSettings().isParticles() ? lang.getToggleLabelOn() : lang.getToggleLabelOff()));
                break;
            }
            case ITEMS: {
                cannonPlayer.getCannonPlayerSettings().toggleItems();
                player.sendMessage(lang.getToggledMessage().replace("%label%", lang.getItemsLabel()).replace("%toggle-label%", cannonPlayer.getCannonPlayerSettings().isItems() ? lang.getToggleLabelOn() : lang.getToggleLabelOff()));
                break;
            }
        }

        // Redrawing after the switch makes the clicked icon's glow match the value just stored.
        this.remapContents();
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        final Inventory clickedInventory = event.getClickedInventory();
        final ItemStack itemStack = event.getCurrentItem();
        // Ignores clicks outside a plugin GUI (but not shift-clicks, which move an item into it), on
        // empty slots, or by anyone other than this instance's player. Every open GUI receives the
        // same event and filters by UUID.
        if (clickedInventory == null || !((event.isShiftClick() ? event.getInventory() : clickedInventory).getHolder() instanceof CannonLagReducerInventoryHolder) ||
        itemStack == null || !event.getWhoClicked().getUniqueId().equals(cannonPlayer.getUuid())) return;

        // Every click that passed the filter is denied, whether on an icon, a pane or elsewhere,
        // so nothing can be taken out of or moved into the menu.
        event.setResult(Event.Result.DENY);

        // The raw slot, so a shift-click in the player's own inventory matches no setting.
        int slot = event.getRawSlot();
        // Only slots 12, 13, 14, 21 and 22 match. Border panes and other slots end here, with the
        // click already denied.
        Optional<SettingType> searchedSetting = SettingType.match(slot);
        if (!searchedSetting.isPresent()) return;

        SettingType settingType = searchedSetting.get();
        onToggle(((Player) event.getWhoClicked()), settingType);
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        if (!CannonLagReducerInventoryHolder.is(event.getInventory()) || !event.getPlayer().getUniqueId().equals(cannonPlayer.getUuid())) return;

        // Unregistering stops this instance receiving further events. The nulled fields then mean
        // remapContents and onToggle can no longer run on it, and getInventory returns null.
        HandlerList.unregisterAll(this);
        this.cannonLagReducerSettings = null;
        this.cannonPlayer = null;
        this.lang = null;
        this.inventory = null;
    }

    /**
     * Rebuilds all five icons from the configured materials and language strings. Each icon glows
     * only when the config's glow option is on and the player's matching setting is enabled. These
     * slot numbers must stay equal to those in SettingType, or a click would toggle a different
     * setting from the icon shown.
     */
    private void remapContents() {
        inventory.setItem(12, ItemStacks.as(cannonLagReducerSettings.getFallingBlocksIcon())
                .name(lang.getFallingBlocksIconName())
                .lore(lang.getFallingBlocksIconLore())
                .glowing(cannonLagReducerSettings.isGlowIfEnabled() && cannonPlayer.getCannonPlayerSettings().isFallingBlocks())
                .build());

        inventory.setItem(13, ItemStacks.as(cannonLagReducerSettings.getTntIcon())
                .name(lang.getTntIconName())
                .lore(lang.getTntIconLore())
                .glowing(cannonLagReducerSettings.isGlowIfEnabled() && cannonPlayer.getCannonPlayerSettings().isTnt())
                .build());

        inventory.setItem(14, ItemStacks.as(cannonLagReducerSettings.getPistonIcon())
                .name(lang.getPistonIconName())
                .lore(lang.getPistonIconLore())
                .glowing(cannonLagReducerSettings.isGlowIfEnabled() && cannonPlayer.getCannonPlayerSettings().isPiston())
                .build());
        inventory.setItem(21, ItemStacks.as(cannonLagReducerSettings.getParticlesIcon())
                .name(lang.getParticlesIconName())
                .lore(lang.getParticlesIconLore())
                .glowing(cannonLagReducerSettings.isGlowIfEnabled() && cannonPlayer.getCannonPlayerSettings().isParticles())
                .build());
        inventory.setItem(22, ItemStacks.as(cannonLagReducerSettings.getItemsIcon())
                .name(lang.getItemsIconName())
                .lore(lang.getItemsIconLore())
                .glowing(cannonLagReducerSettings.isGlowIfEnabled() && cannonPlayer.getCannonPlayerSettings().isItems())
                .build());
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
