package me.lorrotix.cannonlagreducer.settings;

/**
 * A class representation of the plugins settings.
 *
 */
public class CannonLagReducerSettings extends Settings {

    /**
     * Check for updates on server start?
     */
    private boolean checkForUpdates;

    public boolean isCheckForUpdates() {
        return checkForUpdates;
    }

    /**
     * Should we add a glow if the setting is enabled.
     */
    private boolean glowIfEnabled;

    public boolean isGlowIfEnabled() {
        return glowIfEnabled;
    }

    /**
     * Creates an instance of {@link CannonLagReducerSettings}
     * and sets all variables.
     */
    public CannonLagReducerSettings() {
        // Settings.adapt creates this class through its public no-arg constructor. These values
        // are what gets written to CannonLagReducerSettings.json when that file does not yet
        // exist.
        this.checkForUpdates = true;
        this.glowIfEnabled = true;

        // Each icon is stored as a material name and a number, separated by ';'.
        this.tntIcon = "TNT;0";
        this.fallingBlocksIcon = "SAND;0";
        this.pistonIcon = "PISTON_STICKY_BASE;0";
        this.particlesIcon = "QUARTZ;0";
        this.itemsIcon = "GOLD_INGOT;0";
    }

    /**
     * Settings icons for the GUI.
     */
    private String tntIcon;
    public String getTntIcon() {
        return tntIcon;
    }

    private String fallingBlocksIcon;
    public String getFallingBlocksIcon() {
        return fallingBlocksIcon;
    }

    private String pistonIcon;
    public String getPistonIcon() {
        return pistonIcon;
    }

    private String particlesIcon;
    public String getParticlesIcon() {
        return particlesIcon;
    }

    private String itemsIcon;
    public String getItemsIcon() {
        return itemsIcon;
    }

}
