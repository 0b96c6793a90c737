// Stand-in for Bukkit's PluginManager (the Bukkit API is not served): the stand-in server's plug-ins and their
// event handlers. Handlers are @EventHandler methods, called in the order they were registered.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<RegisteredHandler> handlers = new CopyOnWriteArrayList<>();

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getDescription().getName(), plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }

    public void enablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(true);
    }

    /** Calls onDisable once, then drops the plug-in's handlers. */
    public void disablePlugin(Plugin plugin) {
        if (!((JavaPlugin) plugin).isEnabled()) return;

        ((JavaPlugin) plugin).setEnabled(false);
        handlers.removeIf(handler -> handler.plugin == plugin);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods count here; Bukkit also registers non-public handler methods
        // declared by the listener's class.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new RegisteredHandler(plugin, listener, method));
            }
        }
    }

    public void unregisterEvents(Listener listener) {
        handlers.removeIf(handler -> handler.listener == listener);
    }

    /** A handler's exception is thrown on to the caller, after the handlers before it have run. */
    public void callEvent(Event event) {
        // Handlers run in registration order, not by priority, and a handler's exception stops the
        // event; Bukkit logs it and goes on to the next handler.
        for (RegisteredHandler handler : handlers) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;

            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException exception) {
                throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), exception.getCause());
            } catch (IllegalAccessException exception) {
                throw new IllegalStateException(exception);
            }
        }
    }

    private static final class RegisteredHandler {

        private final Plugin plugin;
        private final Listener listener;
        private final Method method;

        private RegisteredHandler(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
        }
    }
}
