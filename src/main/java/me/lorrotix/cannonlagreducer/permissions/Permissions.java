package me.lorrotix.cannonlagreducer.permissions;

/**
 * A utility class that contains all permission nodes that
 * may be needed.
 *
 */
public final class Permissions {

    /**
     * The prefix of the permissions.
     */
    private static final String PREFIX = "cannonlagreducer";

    /**
     * {@link #PREFIX} with a '.' appended to it.
     */
    private static final String PREFIX_SEPARATOR = PREFIX + '.';

    /**
     * The permission node that gives access to the GUI.
     */
    public static final String GUI = PREFIX_SEPARATOR + "gui";

    /**
     * The permission node that gives access to the reload command.
     */
    public static final String RELOAD = PREFIX_SEPARATOR + "reload";

    /**
     * The permission node that gives access to the update check.
     */
    public static final String CHECK_UPDATE = PREFIX_SEPARATOR + "checkupdate";

    /**
     * Creates an instance of {@link Permissions}.
     * This will throw an {@link UnsupportedOperationException}
     * because this utility class cannot be instantiated.
     *
     * @throws UnsupportedOperationException always
     */
    private Permissions() {
        // Throwing instead of leaving the body empty also stops instantiation through reflection,
        // since the class only holds constants. With the prefix, GUI resolves to
        // "cannonlagreducer.gui" and CHECK_UPDATE to "cannonlagreducer.checkupdate".
        throw new UnsupportedOperationException("This class cannot be instantiated");
    }

}
