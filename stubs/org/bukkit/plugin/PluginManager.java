// Stand-in for the Bukkit API's PluginManager: calls the registered @EventHandler methods for each event.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only public methods are scanned, whereas Bukkit also registers a listener's non-public
        // @EventHandler methods.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.put(method, listener);
            }
        }
    }

    // Handlers run by priority, the lowest first, and within one priority in the order they were registered.
    public void callEvent(Object event) {
        // Only LOWEST and NORMAL exist here, unlike Bukkit's six priorities.
        for (EventPriority priority : EventPriority.values()) {
            for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
                Method method = handler.getKey();
                if (method.getAnnotation(EventHandler.class).priority() == priority
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(handler.getValue(), event);
                    } catch (InvocationTargetException | IllegalAccessException ex) {
                        Bukkit.getServer().getLogger().log(Level.SEVERE, "Could not pass "
                                + event.getClass().getSimpleName() + " to " + method, ex.getCause());
                    }
                }
            }
        }
    }
}
