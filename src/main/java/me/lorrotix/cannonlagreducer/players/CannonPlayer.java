package me.lorrotix.cannonlagreducer.players;

import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * A player known to the {@link CannonPlayerRegistry}, with the
 * {@link CannonPlayerSettings} that decide which packets they receive.
 *
 */
public class CannonPlayer {

    /**
     * The UUID of the player.
     */
    private UUID uuid;

    /**
     * The options of the player.
     */
    private CannonPlayerSettings cannonPlayerSettings;

    /**
     * Creates an instance of {@link CannonPlayer} for
     * the player with all options enabled.
     *
     * @param player the player
     */
    public CannonPlayer(Player player) {
        this.uuid = player.getUniqueId();
        this.cannonPlayerSettings = new CannonPlayerSettings();
    }

    //Getters
    public UUID getUuid() {
        return uuid;
    }

    public CannonPlayerSettings getCannonPlayerSettings() {
        return cannonPlayerSettings;
    }

}
