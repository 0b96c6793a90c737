/*
 * Holds the plugin's user-facing text: the GUI title, icon names and lore, status labels, and
 * messages for toggles, commands and reloads, each with a default in its field initializer. As a
 * Settings subclass it is read through Settings.adapt, which names the file after the simple class
 * name, so its file is Lang.json. If that file is missing, adapt first writes a default instance
 * there and then parses the file back. The getters only return the stored values, and nothing in
 * this class changes them after construction.
 */
package me.lorrotix.cannonlagreducer.settings;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * A class representation of the message configuration.
 *
 */
public class Lang extends Settings {

    //The title of the GUI
    private String guiTitle = "Settings";

    /**
     * Returns the text as stored, with any '&' codes left in place; this class does no colour
     * translation.
     */
    public String getGuiTitle() {
        return guiTitle;
    }

    //Settings icon names
    private String tntIconName = "&cTNT";

    public String getTntIconName() {
        return tntIconName;
    }

    /**
     * Each icon name is paired with the lore list and label below that share its prefix, one set
     * per toggle in the settings GUI.
     */
    private String fallingBlocksIconName = "&fFalling Blocks";

    public String getFallingBlocksIconName() {
        return fallingBlocksIconName;
    }

    private String pistonIconName = "&aPiston";

    public String getPistonIconName() {
        return pistonIconName;
    }

    private String particlesIconName = "&bParticles";

    public String getParticlesIconName() {
        return particlesIconName;
    }

    private String itemsIconName = "&eItems";

    public String getItemsIconName() {
        return itemsIconName;
    }

    //The lore of the icons in the GUI
    private List<String> tntIconLore = Lists.newArrayList(
            "&7Click to toggle TNT!"
    );

    /**
     * Returns the live ArrayList built by Guava's Lists.newArrayList, not a copy, so a caller that
     * edits it changes this instance's lore.
     */
    public List<String> getTntIconLore() {
        return tntIconLore;
    }

    private List<String> fallingBlocksIconLore = Lists.newArrayList(
            "&7Click to toggle falling blocks!!"
    );

    public List<String> getFallingBlocksIconLore() {
        return fallingBlocksIconLore;
    }

    private List<String> pistonIconLore = Lists.newArrayList(
            "&7Click to toggle piston animations!"
    );

    public List<String> getPistonIconLore() {
        return pistonIconLore;
    }

    private List<String> particlesIconLore = Lists.newArrayList(
            "&7Click to toggle particles!"
    );

    public List<String> getParticlesIconLore() {
        return particlesIconLore;
    }

    private List<String> itemsIconLore = Lists.newArrayList(
            "&7Click to toggle items!"
    );

    public List<String> getItemsIconLore() {
        return itemsIconLore;
    }

    /**
     * The labels that will have the current status appended onto it.
     */
    private String tntLabel = "TNT Entities";
    public String getTntLabel() {
        return tntLabel;
    }

    private String fallingBlocksLabel = "Falling Blocks";
    public String getFallingBlocksLabel() {
        return fallingBlocksLabel;
    }

    private String pistonLabel = "Piston Animations";
    public String getPistonLabel() {
        return pistonLabel;
    }

    private String particlesLabel = "Particles";
    public String getParticlesLabel() {
        return particlesLabel;
    }

    private String itemsLabel = "Items";
    public String getItemsLabel() {
        return itemsLabel;
    }

    /**
     * The labels for the toggle.
     */
    private String toggleLabelOn = "&aon";
    /**
     * This value and the off label below form a pair; a caller picks one of them by the current
     * state of a toggle.
     */
    public String getToggleLabelOn() {
        return toggleLabelOn;
    }

    private String toggleLabelOff = "&coff";
    public String getToggleLabelOff() {
        return toggleLabelOff;
    }

    /**
     * Messages sent after a certain action.
     */
    private String toggledMessage = "&7You have toggled &f%label% %toggle-label%&7.";
    /**
     * Returns the raw template; the %label% and %toggle-label% placeholders remain for the caller
     * to replace.
     */
    public String getToggledMessage() {
        return toggledMessage;
    }

    /**
     * Messages for commands.
     */
    private String commandNoPermission = "&cYou can't do this, silly.";
    /**
     * These command messages are plain strings, so a command handler sends them or formats them
     * itself.
     */
    public String getCommandNoPermission() {
        return commandNoPermission;
    }

    private String commandInvalidArguments = "&cInvalid arguments.";
    public String getCommandInvalidArguments() {
        return commandInvalidArguments;
    }

    private String commandOnlyPlayer = "&cOnly players can execute this command.";
    public String getCommandOnlyPlayer() {
        return commandOnlyPlayer;
    }

    /**
     * The message that will be displayed after the config has been reloaded.
     */
    private String reloadSuccessful = "&aThe configuration has been reloaded.";
    /**
     * Like the other messages, this one stays at the default above until Lang.json supplies
     * another value.
     */
    public String getReloadSuccessful() {
        return reloadSuccessful;
    }

}
