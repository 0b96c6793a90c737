package me.lorrotix.cannonlagreducer.settings.exception;

/**
 * Thrown when a {@link me.lorrotix.cannonlagreducer.settings.Settings} file
 * couldn't be created because its directory couldn't be made.
 *
 */
public class SettingsCreationException extends RuntimeException {

    /**
     * Creates an instance of {@link SettingsCreationException}.
     *
     * @param fileName the name of the settings file
     */
    public SettingsCreationException(String fileName) {
        super("Unable to create settings " + fileName);
    }

}
