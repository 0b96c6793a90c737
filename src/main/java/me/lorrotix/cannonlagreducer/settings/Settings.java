package me.lorrotix.cannonlagreducer.settings;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import me.lorrotix.cannonlagreducer.gson.bridge.GsonBridge;
import me.lorrotix.cannonlagreducer.settings.exception.SettingsAdaptionException;
import me.lorrotix.cannonlagreducer.settings.exception.SettingsCreationException;
import me.lorrotix.cannonlagreducer.settings.exception.SettingsSaveException;

/**
 * A generic class for all settings.
 *
 */
public class Settings {

    /**
     * The file extension of the settings.
     */
    public static final String FILE_EXTENSION = ".json";

    /**
     * Reads a new instance of the {@code adaptClass}
     * from its file inside the directory {@code file}. This will also
     * create a new file with the defaults if there isn't one.
     *
     * @param file the directory containing the settings file
     * @param adaptClass the class to adapt
     * @param <T> the generic type
     * @return an instance of the new settings object
     * @throws SettingsAdaptionException if the implementation fails to parse the file
     * @throws SettingsCreationException if the file creation impl fails
     */
    public static <T extends Settings> T adapt(File file, Class<T> adaptClass) {
        // The file name comes from the class's simple name, for example Lang.json. Renaming the
        // class switches to a different file, and the old one is ignored.
        String simpleClassName = adaptClass.getSimpleName();
        String fileName = simpleClassName + FILE_EXTENSION;

        //Create the parent dir's if necessary
        if (!file.exists()) {
            if (!file.mkdirs()) {
                throw new SettingsCreationException(fileName);
            }
        }

        //Create the actual file if necessary
        File actualFile = new File(file, fileName);

        if (!actualFile.exists()) {
            try {
                // Writing the defaults needs a public no-arg constructor. If instantiation fails,
                // the error is only printed; the FileReader below then fails and a
                // SettingsAdaptionException is thrown.
                save(file, adaptClass.newInstance());
            } catch (InstantiationException | IllegalAccessException exception) {
                exception.printStackTrace();
            }
        }

        //Try and adapt the file with the instance
        try(Reader reader = new FileReader(actualFile)) {
            // Even right after the defaults are created, the result is read back from the file
            // instead of returning the new instance.
            return GsonBridge.get().fromJson(reader, adaptClass);
        } catch (IOException exception) {
            throw new SettingsAdaptionException(fileName);
        }
    }

    /**
     * Saves the instance of settings into the directory {@code file}. This
     * will also create the file if necessary.
     *
     * @param file the directory to save to
     * @param instance the settings instance
     * @param <T> the generic type
     * @throws SettingsSaveException if the file creation or output writing failed
     */
    public static <T extends Settings> void save(File file, T instance) {
        // Uses the runtime class, so the name matches the file adapt reads for the same type.
        String simpleClassName = instance.getClass().getSimpleName();
        String fileName = simpleClassName + FILE_EXTENSION;

        //Create the parent dir's if necessary
        if (!file.exists()) {
            if (!file.mkdirs()) {
                throw new SettingsSaveException(simpleClassName);
            }
        }

        //Create the actual file if necessary
        File actualFile = new File(file, fileName);

        if (!actualFile.exists()) {
            try {
                if (!actualFile.createNewFile()) {
                    throw new SettingsSaveException(fileName);
                }
            } catch (IOException exception) {
                throw new SettingsSaveException(fileName);
            }
        }

        //Write the instance to the file
        try(Writer writer = new FileWriter(actualFile)) {
            GsonBridge.get().toJson(instance, writer);
        } catch (IOException exception) {
            throw new SettingsSaveException(fileName);
        }
    }


}
