// Stand-in for ProtocolLib's ProtocolLibrary (the served ProtocolLib needs a running 1.20+ server).
package com.comphenix.protocol;

public final class ProtocolLibrary {

    private static ProtocolManager protocolManager;

    private ProtocolLibrary() {
    }

    /** Null while the ProtocolLib stand-in is not enabled. */
    public static ProtocolManager getProtocolManager() {
        return protocolManager;
    }

    static void setProtocolManager(ProtocolManager protocolManager) {
        ProtocolLibrary.protocolManager = protocolManager;
    }
}
