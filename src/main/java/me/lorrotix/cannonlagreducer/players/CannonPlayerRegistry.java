package me.lorrotix.cannonlagreducer.players;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import me.lorrotix.cannonlagreducer.Registry;
import me.lorrotix.cannonlagreducer.gson.bridge.GsonBridge;
import me.lorrotix.cannonlagreducer.players.exception.CannonPlayerLoadException;
import me.lorrotix.cannonlagreducer.players.exception.CannonPlayerSaveException;
import me.lorrotix.cannonlagreducer.settings.Settings;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A {@link Registry} for all {@link CannonPlayer}s.
 *
 */
public class CannonPlayerRegistry implements Registry<CannonPlayer> {

    /**
     * The owning JavaPlugin instance.
     */
    private final JavaPlugin javaPlugin;

    /**
     * The set of all registered CannonPlayers.
     */
    private final Set<CannonPlayer> cannonPlayers;

    /**
     * Creates an instance of {@link CannonPlayerRegistry} and
     * registers it as an event listener.
     *
     * @param javaPlugin the owning instance
     */
    public CannonPlayerRegistry(JavaPlugin javaPlugin) {
        this.cannonPlayers = new HashSet<>();
        this.javaPlugin = javaPlugin;
        // Each instance constructed becomes a separate listener for joins and quits, each with its
        // own set of players.
        Bukkit.getPluginManager().registerEvents(this, javaPlugin);
    }

    /**
     * Called on {@link PlayerJoinEvent}. When a player joins
     * we load their data and add a {@link CannonPlayer} instance to the set.
     *
     * @param event the bukkit event
     */
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // A data file exists only for players who had an option disabled when last saved. Players
        // without one stay unregistered, and get() returns empty for them.
        if (!wasRegistered(event.getPlayer())) {
            return;
        }

        load(event.getPlayer());
    }

    /**
     * Called on {@link PlayerQuitEvent}. When a player leaves
     * we save all the data of the player and then remove them from
     * the set.
     *
     * @param event the bukkit event
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        get(event.getPlayer()).ifPresent(this::save);
        // Saving must come first, because after removal get() finds nothing and the settings would
        // not be written.
        unregister(event.getPlayer());
    }

    /**
     * {@inheritDoc}
     * <p>
     * We add the object to the set of registered players.
     */
    @Override
    public void register(CannonPlayer cannonPlayer) {
        cannonPlayers.add(cannonPlayer);
    }

    /**
     * Removes the {@link CannonPlayer} of the {@link Player} from the set.
     *
     * @param player the player
     */
    public void unregister(Player player) {
        // Matching is by UUID, so every entry with this player's UUID is removed, whichever
        // instance it is.
        cannonPlayers.removeIf(cannonPlayer -> cannonPlayer.getUuid().equals(player.getUniqueId()));
    }

    /**
     * Returns the {@link CannonPlayer} of the {@link Player}.
     *
     * @param player the player
     * @return the registered cannon player, if any
     */
    public Optional<CannonPlayer> get(Player player) {
        return cannonPlayers.stream()
                .filter(cannonPlayer -> cannonPlayer.getUuid().equals(player.getUniqueId()))
                .findFirst();
    }

    /**
     * Gets the {@link CannonPlayer} for a player or instantiates
     * a new instance if there is none. We optionally add the instance
     * if {@code store} is {@code true}.
     *
     * @param player the player
     * @param store whether or not we should add the object
     * @return an instance of {@link CannonPlayer}
     */
    public CannonPlayer getOrDefault(Player player, boolean store) {
        // orElse evaluates its argument eagerly, so a new CannonPlayer is constructed on every
        // call, even when one is already registered.
        CannonPlayer cannonPlayer = get(player).orElse(new CannonPlayer(player));

        if (store) {
            // When the found instance is returned, adding that same object again leaves the set
            // unchanged.
            register(cannonPlayer);
        }

        return cannonPlayer;
    }

    /**
     * Saves a {@link CannonPlayer} to it's own json file.
     * The UUID of the player is used as the file name to avoid any conflicts.
     *
     * @param cannonPlayer the cannon player instance
     * @throws CannonPlayerSaveException if the file is created & the IO impl throws an exception
     */
    public void save(CannonPlayer cannonPlayer) {
        File dataFolder = new File(javaPlugin.getDataFolder() + File.separator + "data");

        if (!dataFolder.exists()) {
            if (!dataFolder.mkdirs()) {
                throw new CannonPlayerSaveException(cannonPlayer);
            }
        }

        // For example, a player with UUID u is stored at <data folder>/data/u.json.
        File dataFile = new File(dataFolder, cannonPlayer.getUuid().toString() + Settings.FILE_EXTENSION);

        if (!dataFile.exists()) {
            try {
                // With no file and all options enabled there is nothing to persist, so no file is
                // created and the method returns early.
                if (cannonPlayer.getCannonPlayerSettings().areAllEnabled()) {
                    return;
                }

                if (!dataFile.createNewFile()) {
                    throw new CannonPlayerSaveException(cannonPlayer);
                }
            } catch (IOException exception) {
                throw new CannonPlayerSaveException(cannonPlayer);
            }
        }

        //Delete this players file if they have all the settings enabled
        if (cannonPlayer.getCannonPlayerSettings().areAllEnabled()) {
            // Deleting the file makes wasRegistered false, so on the next join nothing is loaded
            // and the player falls back to the defaults.
            dataFile.delete();
            return;
        }

        // FileWriter truncates the existing file before the JSON is written.
        try(Writer writer = new FileWriter(dataFile)) {
            GsonBridge.get().toJson(cannonPlayer, writer);
        } catch (IOException exception) {
            throw new CannonPlayerSaveException(cannonPlayer);
        }
    }

    /**
     * Saves all {@link CannonPlayer}s and then clears their
     * data.
     */
    public void saveAll() {
        cannonPlayers.forEach(this::save);
        // If one save throws, the loop ends early: later players are not saved and the set is not
        // cleared.
        cannonPlayers.clear();
    }

    /**
     * Checks if a {@link Player} was already registered by
     * checking their UUID as the file name.
     *
     * @param player the player
     * @return whether or not a file exists
     */
    public boolean wasRegistered(Player player) {
        // This path must match the one used by save and load, or stored players would never be
        // reloaded.
        File dataFolder = new File(javaPlugin.getDataFolder() + File.separator + "data");

        if (!dataFolder.exists()) {
            // Returns without creating the folder, unlike save and load.
            return false;
        }

        File dataFile = new File(dataFolder, player.getUniqueId().toString() + Settings.FILE_EXTENSION);
        return dataFile.exists();
    }

    /**
     * Loads a {@link CannonPlayer} and
     * adds it to the set. This will create an empty file
     * if there isn't a pre-existing one.
     *
     * @param player the player
     * @throws CannonPlayerLoadException if the file is created & the IO impl throws an exception
     */
    public void load(Player player) {
        File dataFolder = new File(javaPlugin.getDataFolder() + File.separator + "data");

        if (!dataFolder.exists()) {
            if (!dataFolder.mkdirs()) {
                throw new CannonPlayerLoadException(player);
            }
        }

        File dataFile = new File(dataFolder, player.getUniqueId().toString() + Settings.FILE_EXTENSION);

        if (!dataFile.exists()) {
            try {
                if (!dataFile.createNewFile()) {
                    throw new CannonPlayerLoadException(player);
                }
            } catch (IOException exception) {
                throw new CannonPlayerLoadException(player);
            }
        }

        try(Reader reader = new FileReader(dataFile)) {
            register(GsonBridge.get().fromJson(reader, CannonPlayer.class));
        } catch (IOException exception) {
            throw new CannonPlayerLoadException(player);
        }
    }

}
