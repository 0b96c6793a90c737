/*
 * Holds the registered dependencies in a set, checks them all when the plugin enables, and
 * remembers the result for shutdown. get finds a dependency by class.
 */
package me.lorrotix.cannonlagreducer.dependencies.registry;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

import me.lorrotix.cannonlagreducer.dependencies.Dependency;

import org.bukkit.plugin.java.JavaPlugin;

public class DependencyRegistry {

    private final Set<Dependency<?>> dependencies = new HashSet<>();
    private boolean successful;

    public boolean checkAll(JavaPlugin javaPlugin) {
        // anyMatch stops at the first failed check, so later dependencies are not checked, and
        // their order follows the HashSet. An empty registry counts as successful.
        return successful = !dependencies
                .stream()
                .anyMatch(dependency -> !dependency.check(javaPlugin));
    }

    /**
     * Matches when clazz is the registered dependency's class or a supertype of it.
     */
    public <T extends Dependency> Optional<T> get(Class<T> clazz) {
        return dependencies
                .stream()
                .filter(dependency -> clazz.isAssignableFrom(dependency.getClass()))
                .map(dependency -> (T) dependency)
                .findFirst();
    }

    /**
     * A dependency whose name equals one already registered is ignored by the set.
     */
    public void register(Dependency dependency) { dependencies.add(dependency); }

    public boolean wasSuccessful() {
        return successful;
    }

    private void clean() { dependencies.clear(); }
}
