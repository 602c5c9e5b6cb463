/*
 * Bukkit event holding only the player. getHandlers and the static getHandlerList return the same
 * class-wide HandlerList, which Bukkit needs in order to register and call listeners for this
 * event type.
 */
package eos.moe.inventory.event;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * 玩家所有界面的数据读取完成
 */
public class InventoryLoadedEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private final Player player;

    public InventoryLoadedEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
