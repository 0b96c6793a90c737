// Stand-in for the ProtocolLib plug-in (the served ProtocolLib needs a running 1.20+ server): the stand-in server
// registers it under the name ProtocolLib; while it is enabled, ProtocolLibrary hands out its protocol manager.
package com.comphenix.protocol;

import org.bukkit.plugin.java.JavaPlugin;

public class ProtocolLib extends JavaPlugin {

    @Override
    public void onEnable() {
        ProtocolLibrary.setProtocolManager(new ProtocolManager());
    }

    @Override
    public void onDisable() {
        ProtocolLibrary.setProtocolManager(null);
    }
}
