package me.lorrotix.cannonlagreducer.players.exception;

import org.bukkit.entity.Player;

/**
 * Thrown when a {@link me.lorrotix.cannonlagreducer.players.CannonPlayer} couldn't be loaded in
 * the registry due to the file creation throwing an exception.
 *
 */
public class CannonPlayerLoadException extends RuntimeException {

    /**
     * Creates an instance of {@link CannonPlayerLoadException}.
     *
     * @param player the player
     */
    public CannonPlayerLoadException(Player player) {
        // Every load failure gives the same message, "Unable to load data for " followed by the
        // UUID. The underlying cause is not attached.
        super("Unable to load data for " + player.getUniqueId().toString());
    }

}
