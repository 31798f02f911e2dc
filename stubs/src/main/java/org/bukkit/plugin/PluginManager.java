// Stand-in for the Bukkit API: only what this plugin calls.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();

    public void registerEvents(Listener listener, Plugin plugin) { listeners.put(listener, plugin); }

    // Registered listeners, in order.
    public List<Listener> getListeners() { return new ArrayList<>(listeners.keySet()); }

    public void unregisterEvents(Plugin plugin) { listeners.values().removeIf(p -> p == plugin); }

    // Each public @EventHandler method whose one parameter type the event is an instance of.
    // A handler that throws is logged and the rest still run.
    public void callEvent(Event event) {
        for (Listener l : getListeners()) {
            for (Method m : l.getClass().getMethods()) {
                if (!m.isAnnotationPresent(EventHandler.class) || m.getParameterCount() != 1
                        || !Event.class.isAssignableFrom(m.getParameterTypes()[0]) || !m.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    m.setAccessible(true);
                    m.invoke(l, event);
                } catch (ReflectiveOperationException e) {
                    System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + l.getClass().getName());
                    e.printStackTrace();
                }
            }
        }
    }
}
