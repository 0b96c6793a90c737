package me.lorrotix.cannonlagreducer.util;

import org.bukkit.ChatColor;

/**
 * A utility class for texts shown to players.
 *
 */
public final class Texts {

    /**
     * Creates an instance of {@link Texts}.
     * This will throw an {@link UnsupportedOperationException}
     * because this utility class cannot be instantiated.
     *
     * @throws UnsupportedOperationException always
     */
    private Texts() {
        throw new UnsupportedOperationException("This class cannot be instantiated");
    }

    /**
     * Turns the {@code &} colour codes of the text into Bukkit's.
     *
     * @param text the text
     * @return the coloured text
     */
    public static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

}
