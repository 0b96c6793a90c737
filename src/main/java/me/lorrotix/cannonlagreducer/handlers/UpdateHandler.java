/*
 * Tells players who hold the update-check permission, when they join, that a newer release of the
 * plugin exists. onHandle registers the join listener. Each qualifying join runs a fresh
 * UpdateCheck for RESOURCE_ID and, on a FOUND_NEW response, sends a multi-line banner naming the
 * found version. Other responses send nothing.
 */
package me.lorrotix.cannonlagreducer.handlers;

import java.util.Arrays;
import java.util.logging.Level;

import me.lorrotix.cannonlagreducer.permissions.Permissions;
import me.lorrotix.cannonlagreducer.updater.UpdateCheck;
import me.lorrotix.cannonlagreducer.util.Texts;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class UpdateHandler implements Handler, Listener {

    private static final int RESOURCE_ID = 59059;

    private JavaPlugin javaPlugin;

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();

        // Players without the permission trigger no lookup at all.
        if (!player.hasPermission(Permissions.CHECK_UPDATE)) return;

        UpdateCheck.of(javaPlugin)
                .resourceId(RESOURCE_ID)
                .handleResponse((versionResponse, version) -> {
                    switch (versionResponse) {
                        case FOUND_NEW:
                            // The lines are written with & colour codes and mapped through
                            // Texts.color before the whole array is sent to the player.
                            player.sendMessage(Arrays.stream(new String[]{
                                    "&9&m*---------------------*-*----------------------*",
                                    "&b&lCannon Lag Reducer",
                                    " ",
                                    "&3You are not running the latest version! Download &bv" + version + "&3 at",
                                    "&b&nhttps://www.spigotmc.org/resources/cannon-lag-reducer.59059/",
                                    "&9&m*---------------------*-*----------------------*"
                            }).map(Texts::color).toArray(String[]::new));
                            break;
                    }
                }).check();
    }

    @Override
    public void onHandle(JavaPlugin javaPlugin) {
        javaPlugin.getLogger().log(Level.INFO, "Updates will be checked on login.");
        Bukkit.getPluginManager().registerEvents(this, javaPlugin);
    }

    @Override
    public void clean() {
        // Drops the plugin reference that onJoin passes to UpdateCheck.of.
        this.javaPlugin = null;
    }

    /**
     * Each update check is built from the plugin given here; onHandle must still be called before
     * joins are handled.
     */
    public UpdateHandler(JavaPlugin javaPlugin) {
        this.javaPlugin = javaPlugin;
    }
}
