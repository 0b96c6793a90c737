/*
 * Wraps another plugin that this plugin hooks into. The constructor looks the plugin up by name.
 * check then uses isRequired to decide whether a missing plugin disables the host and returns
 * false, or is only logged. hook and hookFail log the result before calling the subclass
 * callbacks. Equality uses only the name, so a set of dependencies holds one entry per name.
 */
package me.lorrotix.cannonlagreducer.dependencies;

import java.util.Objects;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class Dependency<T extends JavaPlugin> {

    protected String name;
    protected T plugin;

    public Dependency(String name) {
        this.name = name;

        // The lookup happens once, at construction, so the target plugin must already be loaded
        // when this object is created.
        Plugin plugin = Bukkit.getPluginManager().getPlugin(name);
        // Because of erasure this cast is unchecked, so the plugin's actual type is not tested
        // here.
        this.plugin = plugin == null ? null : (T) plugin;
    }

    public boolean isAvailable() { return plugin != null; }

    /**
     * After clean, isAvailable returns false and equality compares null names.
     */
    public void clean() {
        name = null;
        plugin = null;
    }

    /**
     * Returns false only when the dependency is required and absent. If it is required and
     * present, it hooks and returns true. If it is optional and absent, it logs the failure and
     * returns true. If it is optional and present, it falls through to the hook below.
     */
    public boolean check(JavaPlugin javaPlugin) {
        if (isRequired()) {
            if (plugin == null) {
                hookFail(javaPlugin);
                Bukkit.getPluginManager().disablePlugin(javaPlugin);

                return false;
            }

            hook(javaPlugin);

            return true;
        } else {
            if (plugin == null) {
                hookFail(javaPlugin);

                return true;
            }
        }

        hook(javaPlugin);

        return true;
    }

    public void hook(JavaPlugin javaPlugin) {
        // hook reads the plugin's version, so check calls it only when plugin is non-null.
        javaPlugin.getLogger().log(Level.INFO, "Successfully hooked into " + name + " " + plugin
                .getDescription()
                .getVersion() + ".");

        onHook(javaPlugin);
    }

    public void hookFail(JavaPlugin javaPlugin) {
        javaPlugin.getLogger().log(Level.INFO, "Unable to hook into " + name + ".");

        onHookFail(javaPlugin);
    }

    public abstract boolean isRequired();

    public abstract void onHook(JavaPlugin javaPlugin);

    public abstract void onHookFail(JavaPlugin javaPlugin);

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof Dependency)) return false;

        Dependency<?> that = (Dependency<?>) object;
        // Comparing only names means a second instance for the same plugin name is dropped when
        // added to a HashSet.
        return Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name);
    }

    public String getName() { return name; }

    public T getPlugin() {
        return plugin;
    }
}
