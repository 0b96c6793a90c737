package me.lorrotix.cannonlagreducer.updater;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ForkJoinPool;
import java.util.function.BiConsumer;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks the update service for the latest version of a resource and
 * compares it with the version of the plugin.
 *
 */
public final class UpdateCheck {

    /**
     * The system property that, where set, replaces the address before the resource id.
     */
    public static final String URL_PROPERTY = "cannonlagreducer.updateUrl";

    /**
     * The address of the update service; the resource id is appended.
     */
    private static final String DEFAULT_URL = "https://api.spigotmc.org/legacy/update.php?resource=";

    private final JavaPlugin javaPlugin;
    private int resourceId;
    private BiConsumer<VersionResponse, String> responseHandler = (versionResponse, version) -> { };

    private UpdateCheck(JavaPlugin javaPlugin) {
        this.javaPlugin = javaPlugin;
    }

    public static UpdateCheck of(JavaPlugin javaPlugin) {
        return new UpdateCheck(javaPlugin);
    }

    public UpdateCheck resourceId(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    /**
     * The handler gets the response and the latest version, which is null
     * when the service couldn't be asked.
     *
     * @param responseHandler the handler
     * @return this check
     */
    public UpdateCheck handleResponse(BiConsumer<VersionResponse, String> responseHandler) {
        this.responseHandler = responseHandler;
        return this;
    }

    /**
     * Asks the service off the server thread, then hands the response to the handler.
     */
    public void check() {
        ForkJoinPool.commonPool().execute(() -> {
            String version;

            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(System
                    .getProperty(URL_PROPERTY, DEFAULT_URL) + resourceId).openStream(), StandardCharsets.UTF_8))) {
                version = reader.readLine();
            } catch (IOException exception) {
                version = null;
            }

            if (version == null) {
                responseHandler.accept(VersionResponse.UNAVAILABLE, null);
            } else if (version.equals(javaPlugin.getDescription().getVersion())) {
                responseHandler.accept(VersionResponse.LATEST, version);
            } else {
                responseHandler.accept(VersionResponse.FOUND_NEW, version);
            }
        });
    }

    /**
     * What the service says of the plugin's version.
     */
    public enum VersionResponse {
        FOUND_NEW,
        LATEST,
        UNAVAILABLE
    }

}
