package me.lorrotix.cannonlagreducer.settings.exception;

/**
 * Thrown when a {@link me.lorrotix.cannonlagreducer.settings.Settings} file
 * couldn't be read into its class.
 *
 */
public class SettingsAdaptionException extends RuntimeException {

    /**
     * Creates an instance of {@link SettingsAdaptionException}.
     *
     * @param fileName the name of the settings file
     */
    public SettingsAdaptionException(String fileName) {
        super("Unable to adapt settings from " + fileName);
    }

}
