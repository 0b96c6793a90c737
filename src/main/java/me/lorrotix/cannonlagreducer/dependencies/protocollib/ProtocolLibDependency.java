/*
 * Declares ProtocolLib as a required dependency, so if ProtocolLib is missing, check disables this
 * plugin. The hook callbacks add nothing beyond the base class's logging.
 */
package me.lorrotix.cannonlagreducer.dependencies.protocollib;

import com.comphenix.protocol.ProtocolLib;

import me.lorrotix.cannonlagreducer.dependencies.Dependency;

import org.bukkit.plugin.java.JavaPlugin;

public class ProtocolLibDependency extends Dependency<ProtocolLib> {

    public ProtocolLibDependency() { super("ProtocolLib"); }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public void onHook(JavaPlugin javaPlugin) {

    }

    @Override
    public void onHookFail(JavaPlugin javaPlugin) {

    }
}
