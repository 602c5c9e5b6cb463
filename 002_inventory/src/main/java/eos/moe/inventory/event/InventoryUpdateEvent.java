/*
 * Bukkit event holding the player, the layout name and that layout's items. It carries the
 * class-wide HandlerList that Bukkit looks up through the static getHandlerList when listeners
 * register.
 */
package eos.moe.inventory.event;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/**
 * 玩家关闭界面并保存后触发
 */
public class InventoryUpdateEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final String inventory;
    /**
     * Stored as the list passed in, not as a copy, so every handler sees the same list the caller
     * built.
     */
    private final List<ItemStack> items;

    public InventoryUpdateEvent(Player player, String inventory, List<ItemStack> items) {
        this.player = player;
        this.inventory = inventory;
        this.items = items;
    }

    public Player getPlayer() {
        return player;
    }

    public String getInventory() {
        return inventory;
    }

    public List<ItemStack> getItems() {
        return items;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
