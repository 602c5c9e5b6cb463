// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class PlayerJoinEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;

    /**
     * Bukkit's constructor also takes the join message.
     */
    public PlayerJoinEvent(Player player) { this.player = player; }
    public Player getPlayer() { return player; }
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
