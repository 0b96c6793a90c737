/*
 * Handles the cannonlagreducer command after CommandBase has checked the argument and permission.
 * A lone space, which CommandBase passes when no argument is given, opens the GUI for a player.
 * The reload argument reloads settings, picks up the new language, collapses the GUIs and
 * confirms.
 */
package me.lorrotix.cannonlagreducer.commands;

import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

import me.lorrotix.cannonlagreducer.CannonLagReducer;
import me.lorrotix.cannonlagreducer.gui.CannonLagReducerGui;
import me.lorrotix.cannonlagreducer.gui.CannonLagReducerInventoryHolder;
import me.lorrotix.cannonlagreducer.permissions.Permissions;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CannonLagReducerCommand extends CommandBase {

    private CannonLagReducer cannonLagReducer;

    public CannonLagReducerCommand(CannonLagReducer cannonLagReducer) {
        super(cannonLagReducer.getLang());
        this.cannonLagReducer = cannonLagReducer;
    }

    @Override
    public void perform(CommandSender commandSender, List<String> arguments) {
        // arguments always holds at least one entry, and lower-casing matches CommandBase's
        // case-insensitive check, so for example "RELOAD" passes there and becomes "reload" here.
        switch (arguments.get(0).toLowerCase()) {
            case " ":
                if (!(commandSender instanceof Player)) {
                    commandSender.sendMessage(lang.getCommandOnlyPlayer());
                    return;
                }

                Player player = (Player) commandSender;
                new CannonLagReducerGui(cannonLagReducer, cannonLagReducer
                        .getCannonPlayerRegistry()
                        .getOrDefault(player, true)).open(player);

                break;
            case "reload":
                cannonLagReducer.reloadSettings();
                // reloadSettings swapped in a new Lang object, so without this the command would
                // keep sending messages from the old one.
                lang = cannonLagReducer.getLang();

                CannonLagReducerInventoryHolder.collapseAll();

                commandSender.sendMessage(lang.getReloadSuccessful());

                break;
            // Unknown arguments never get here, because CommandBase rejects any key missing from
            // getPossibleArguments.
            default:
                break;
        }
    }

    @Override
    public String getName() {
        return "cannonlagreducer";
    }

    /**
     * Maps each accepted first argument to the permission it needs; the space key stands for
     * running the command with no arguments.
     */
    @Override
    public Map<String, String> getPossibleArguments() {
        return ImmutableMap.<String, String>builder()
                .put(" ", Permissions.GUI)
                .put("reload", Permissions.RELOAD)
                .build();
    }
}
