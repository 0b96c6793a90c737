/*
 * Turns a Bukkit command into a checked call to perform. onCommand matches the first argument
 * against the subclass's argument-to-permission map, sends a language message and stops on an
 * unknown argument or a missing permission, and otherwise calls perform. register attaches this
 * executor to the command named by getName.
 */
package me.lorrotix.cannonlagreducer.commands;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import me.lorrotix.cannonlagreducer.settings.Lang;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class CommandBase implements CommandExecutor {

    protected Lang lang;

    public CommandBase(Lang lang) { this.lang = lang; }

    public abstract void perform(CommandSender commandSender, List<String> arguments);

    public abstract String getName();

    public abstract Map<String, String> getPossibleArguments();

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // The case-insensitive TreeMap lets "Reload" match the "reload" key.
        Map<String, String> possibleArguments = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        possibleArguments.putAll(getPossibleArguments());

        // With no arguments a single space stands in, so "/cannonlagreducer" yields [" "] and
        // "/cannonlagreducer reload x" yields ["reload", "x"].
        String argument = args.length == 0 ? " " : args[0];
        List<String> arguments = argument.equals(" ") ? Collections.singletonList(argument) : Arrays
                .stream(args)
                .collect(Collectors.toList());

        if (!possibleArguments.containsKey(argument)) {
            commandSender.sendMessage(lang.getCommandInvalidArguments());

            // Returning true stops Bukkit from also printing the command's usage text after the
            // error message.
            return true;
        }

        if (!commandSender.hasPermission(possibleArguments.get(argument))) {
            commandSender.sendMessage(lang.getCommandNoPermission());

            return true;
        }

        perform(commandSender, arguments);

        return true;
    }

    /**
     * The command named by getName must be declared in the plugin description, because getCommand
     * returns null for an undeclared command.
     */
    public void register(JavaPlugin javaPlugin) { javaPlugin.getCommand(getName()).setExecutor(this); }
}
