// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.event;

import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;
import org.bukkit.plugin.*;

/** The handlers registered for one event class (each event class holds one as a static field). */
public class HandlerList {
    private static final List<HandlerList> ALL = new CopyOnWriteArrayList<>();
    private final List<Object[]> handlers = new CopyOnWriteArrayList<>();

    public HandlerList() { ALL.add(this); }
    public void register(Plugin plugin, Consumer<Event> executor) { handlers.add(new Object[]{plugin, executor}); }

    @SuppressWarnings("unchecked")
    public void call(Event event) {
        for (Object[] h : handlers) ((Consumer<Event>) h[1]).accept(event);
    }

    public void unregister(Plugin plugin) { handlers.removeIf(h -> h[0] == plugin); }
    public static void unregisterAll(Plugin plugin) { ALL.forEach(l -> l.unregister(plugin)); }
    public static void unregisterAll() { ALL.forEach(l -> l.handlers.clear()); }
}
