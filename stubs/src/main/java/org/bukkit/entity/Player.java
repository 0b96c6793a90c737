// Stand-in for Bukkit's Player (the Bukkit API is not served): an online player of the stand-in server.
// Every chat line he gets is printed with his name in front.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player extends HumanEntity implements CommandSender {

    private final String name;
    private final Set<String> permissions;
    private final PrintStream out;
    private InventoryView openInventory;

    public Player(String name, UUID uniqueId, Collection<String> permissions, PrintStream out) {
        super(uniqueId);
        this.name = name;
        this.permissions = new HashSet<>(permissions);
        this.out = out;
    }

    @Override
    public void sendMessage(String message) {
        out.println(name + ": " + message);
    }

    public void sendMessage(String[] messages) {
        for (String message : messages) sendMessage(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    /** Null while no inventory is open. */
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    /** Leaves the open inventory first, as a server does. */
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        openInventory = new InventoryView(inventory, getInventory());
        return openInventory;
    }

    public void closeInventory() {
        if (openInventory == null) return;

        Inventory left = openInventory.getTopInventory();
        openInventory = null;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(left, this));
    }
}
