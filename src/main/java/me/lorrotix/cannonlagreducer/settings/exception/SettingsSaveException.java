package me.lorrotix.cannonlagreducer.settings.exception;

/**
 * Thrown when a {@link me.lorrotix.cannonlagreducer.settings.Settings} file
 * couldn't be saved due to the file creation or writing throwing an exception.
 *
 */
public class SettingsSaveException extends RuntimeException {

    /**
     * Creates an instance of {@link SettingsSaveException}.
     *
     * @param fileName the name of the settings file
     */
    public SettingsSaveException(String fileName) {
        super("Unable to save settings " + fileName);
    }

}
