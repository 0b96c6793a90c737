package me.lorrotix.cannonlagreducer.players.exception;

import me.lorrotix.cannonlagreducer.players.CannonPlayer;

/**
 * Thrown when a {@link me.lorrotix.cannonlagreducer.players.CannonPlayer} couldn't be
 * saved in the registry due to the file creation throwing an exception.
 *
 */
public class CannonPlayerSaveException extends RuntimeException {

    /**
     * Creates an instance of {@link CannonPlayerSaveException}.
     *
     * @param cannonPlayer the cannon player object
     */
    public CannonPlayerSaveException(CannonPlayer cannonPlayer) {
        // Every save failure gives the same message, "Unable to save data for " followed by the
        // UUID. The underlying cause is not attached.
        super("Unable to save data for " + cannonPlayer.getUuid().toString());
    }

}
