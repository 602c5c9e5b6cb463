/*
 * Both Bukkit events lead to the one abstract update, which receives only the player. A subclass
 * therefore rebuilds its state from the player's current stored items, not from the list an update
 * event carries. An instance must be registered as a Bukkit listener for either handler to fire.
 */
package eos.moe.inventory.listener.attribute;

import eos.moe.inventory.DataManager;
import eos.moe.inventory.DragonInventory;
import eos.moe.inventory.event.InventoryLoadedEvent;
import eos.moe.inventory.event.InventoryUpdateEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

/**
 * Base of the attribute hooks and the skin listener: update runs when a player's items load and
 * after every save.
 */
public abstract class AbstractListener implements Listener {

    protected DataManager dataManager;

    public AbstractListener(DragonInventory plugin, DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @EventHandler
    public void onInventoryLoaded(InventoryLoadedEvent e) {
        update(e.getPlayer());
    }

    @EventHandler
    public void onInventoryUpdate(InventoryUpdateEvent e) {
        update(e.getPlayer());
    }

    protected abstract void update(Player player);

    /**
     * 玩家所有属性槽位中的物品
     */
    protected Collection<ItemStack> getPlayerItems(Player player) {
        return dataManager.getPlayerAttributeItems(player).values();
    }

    /**
     * Returns a new empty list when the item has no meta or no lore, so callers can loop without a
     * null check. Otherwise it returns the meta's lore list.
     */
    public static List<String> getItemLore(ItemStack itemStack) {
        if (itemStack.hasItemMeta() && itemStack.getItemMeta().hasLore()) {
            return itemStack.getItemMeta().getLore();
        }
        return new ArrayList<>();
    }
}
