// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.event.server;

import org.bukkit.event.*;
import org.bukkit.plugin.*;

/**
 * Bukkit's extends PluginEvent; this one extends Event directly.
 */
public class PluginDisableEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Plugin plugin;

    public PluginDisableEvent(Plugin plugin) { this.plugin = plugin; }
    public Plugin getPlugin() { return plugin; }
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
