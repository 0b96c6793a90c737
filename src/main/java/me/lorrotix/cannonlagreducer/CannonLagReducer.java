/*
 * Runs the plugin's lifecycle. onEnable registers ProtocolLib as a dependency and checks it, then
 * creates the player registry, loads settings and language, starts the packet handler, and
 * registers the command and metrics. onDisable saves settings and language back to the data
 * folder, cleans the handlers and saves every player, but only if the dependency check succeeded.
 * reloadSettings can run again at any time; it re-reads both settings files and starts or stops
 * the update handler to match the current flag. Other classes reach the shared pieces through the
 * getters.
 */
package me.lorrotix.cannonlagreducer;

import me.lorrotix.cannonlagreducer.commands.CannonLagReducerCommand;
import me.lorrotix.cannonlagreducer.dependencies.protocollib.ProtocolLibDependency;
import me.lorrotix.cannonlagreducer.dependencies.registry.DependencyRegistry;
import me.lorrotix.cannonlagreducer.handlers.PacketHandler;
import me.lorrotix.cannonlagreducer.handlers.UpdateHandler;
import me.lorrotix.cannonlagreducer.metrics.Metrics;
import me.lorrotix.cannonlagreducer.players.CannonPlayerRegistry;
import me.lorrotix.cannonlagreducer.settings.CannonLagReducerSettings;
import me.lorrotix.cannonlagreducer.settings.Lang;
import me.lorrotix.cannonlagreducer.settings.Settings;

import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

public class CannonLagReducer extends JavaPlugin {

    private CannonLagReducerSettings cannonLagReducerSettings;
    private Lang lang;
    private PacketHandler packetHandler;
    private UpdateHandler updateHandler;
    private DependencyRegistry dependencyRegistry;
    private CannonPlayerRegistry cannonPlayerRegistry;
    private Metrics metrics;

    @Override
    public void onEnable() {
        dependencyRegistry = new DependencyRegistry();
        dependencyRegistry.register(new ProtocolLibDependency());

        // A failed required dependency has already disabled the plugin inside check, and
        // successful is only assigned after checkAll finishes, so it is still false while
        // onDisable runs; onDisable therefore skips its saves and cleanups, which would touch
        // these still-null fields.
        if (!dependencyRegistry.checkAll(this)) return;

        cannonPlayerRegistry = new CannonPlayerRegistry(this);

        // Settings and language must load before the command is built, because the
        // CannonLagReducerCommand constructor reads getLang.
        reloadSettings();

        packetHandler = new PacketHandler(this);
        packetHandler.handle(this);

        registerCommands();
        registerMetrics();
    }

    @Override
    public void onDisable() {
        if (!dependencyRegistry.wasSuccessful()) return;

        Settings.save(getDataFolder(), cannonLagReducerSettings);
        Settings.save(getDataFolder(), lang);

        packetHandler.clean();
        // updateHandler stays null whenever update checks are turned off.
        if (updateHandler != null) updateHandler.clean();
        cannonPlayerRegistry.saveAll();
    }

    /**
     * Replaces both settings objects with fresh ones read from the data folder, then starts the
     * update handler if checks are enabled and none runs, or tears it down if checks are disabled
     * and one runs.
     */
    public void reloadSettings() {
        cannonLagReducerSettings = Settings.adapt(getDataFolder(), CannonLagReducerSettings.class);
        lang = Settings.adapt(getDataFolder(), Lang.class);

        if (cannonLagReducerSettings.isCheckForUpdates()) {
            // A handler that is already running is kept, so repeated reloads never register a
            // second one.
            if (updateHandler != null) return;

            updateHandler = new UpdateHandler(this);
            updateHandler.handle(this);
        } else {
            if (updateHandler == null) return;

            // The handler is unregistered from Bukkit events before cleaning, and the field is set
            // to null so a later reload can create a fresh one.
            HandlerList.unregisterAll(updateHandler);
            updateHandler.clean();
            updateHandler = null;
        }
    }

    private void registerCommands() {
        new CannonLagReducerCommand(this).register(this);
    }

    private void registerMetrics() { metrics = new Metrics(this); }

    public CannonLagReducerSettings getCannonLagReducerSettings() { return cannonLagReducerSettings; }

    public Lang getLang() { return lang; }

    public PacketHandler getPacketHandler() { return packetHandler; }

    public UpdateHandler getUpdateHandler() { return updateHandler; }

    public DependencyRegistry getDependencyRegistry() { return dependencyRegistry; }

    public CannonPlayerRegistry getCannonPlayerRegistry() { return cannonPlayerRegistry; }

    public Metrics getMetrics() { return metrics; }
}
