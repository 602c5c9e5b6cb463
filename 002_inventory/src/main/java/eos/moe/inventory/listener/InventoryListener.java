/*
 * Guards and saves the plugin's custom GUIs. Every handler first asks getInventoryTitle whether
 * the event's inventory is an enabled GUI held by a DragonInv, and leaves the event alone when the
 * answer is null. Closing a GUI, or disabling the plugin while GUIs are open, hands the top
 * inventory to the DataManager to be saved under its title. Drags and clicks are filtered: drags
 * that touch the GUI are cancelled, clicks in the GUI are limited to plain pick-up and place
 * actions, switch slots toggle between two items, and items placed from the cursor must pass every
 * configured slot limit.
 */
package eos.moe.inventory.listener;

import eos.moe.inventory.DataManager;
import eos.moe.inventory.DragonInv;
import eos.moe.inventory.DragonInventory;
import eos.moe.inventory.data.InventoryData;
import eos.moe.inventory.limit.ISlotLimit;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class InventoryListener implements Listener {

    DataManager dataManager;

    DragonInventory plugin;

    public InventoryListener(DragonInventory plugin, DataManager dataManager) {
        this.dataManager = dataManager;
        this.plugin = plugin;
    }

    @EventHandler
    public void onPluginCloseEvent(PluginDisableEvent e) {
        // Reacts only to this plugin's own disable. It sets the shared PluginClose flag, then
        // saves the top inventory of each online player whose open view is one of the enabled
        // GUIs, because open GUIs are otherwise saved only when the close handler runs.
        if (e.getPlugin() instanceof DragonInventory) {
            DragonInventory.getInstance().PluginClose = true;
            for (Player player : Bukkit.getOnlinePlayers()) {
                if (player.getOpenInventory() != null && player.getOpenInventory().getTopInventory() != null) {
                    String title = getInventoryTitle(player.getOpenInventory().getTopInventory());
                    if (title != null) {
                        dataManager.saveInventory(player, title, player.getOpenInventory().getTopInventory());
                    }
                }
            }
        }
    }

    @EventHandler
    public void onGuiCloseEvent(InventoryCloseEvent e) {
        String inventoryName = getInventoryTitle(e.getInventory());
        if (inventoryName != null) {
            dataManager.saveInventory((Player) e.getPlayer(), inventoryName, e.getInventory());
        }
    }

    @EventHandler
    public void onGuiDragEvent(InventoryDragEvent e) {
        String inventoryName = getInventoryTitle(e.getInventory());
        if (inventoryName != null) {
            // The smallest raw slot decides, since raw slots below the top inventory's size belong
            // to the GUI. With a 27-slot GUI and a drag over raw slots 30 and 5, the minimum 5 is
            // under 27, so the drag is cancelled. An empty slot set falls back to 999 and is let
            // through.
            if (e.getRawSlots().stream().sorted().findFirst().orElse(999) < e.getView().getTopInventory().getSize()) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onGuiClickEvent(InventoryClickEvent e) {
        String inventoryName = getInventoryTitle(e.getInventory());
        // Raw slot -999 is a click outside the window, which is ignored.
        if (inventoryName != null && e.getRawSlot() != -999) {
            if (e.getClickedInventory() instanceof PlayerInventory) {
                // Shift-clicking from the player's own inventory would move items into the GUI
                // without any limit check, and a double-click would collect matching items out of
                // the GUI's slots, switch items included, so both are blocked.
                if (e.getAction() == InventoryAction.MOVE_TO_OTHER_INVENTORY || e.getAction() == InventoryAction.COLLECT_TO_CURSOR) {
                    e.setCancelled(true);
                }
            } else {
                // Inside the GUI, only the five plain place and pick-up actions pass checkAction.
                // Swaps, hotbar keys, drops and any other action are cancelled.
                if (!checkAction(e.getAction())) {
                    e.setCancelled(true);
                } else {

                    InventoryData data = dataManager.getInventoryData(inventoryName);
                    if (data == null) {
                        e.getWhoClicked().sendMessage("§c[错误] 咕咕咕");
                        return;
                    }
                    // A raw slot with no slot id has no configuration, so the click is refused
                    // with an error message.
                    String slotId = data.getSlotId(e.getRawSlot());
                    if (slotId == null) {
                        e.getWhoClicked().sendMessage("§c[错误] 你不应当看到该槽位，因为槽位无配置数据");
                        e.setCancelled(true);
                        return;
                    }
                    InventoryData.SlotData slotData = data.getSlotData(slotId);
                    // A switch slot is toggled by replacing its item with the other state's item.
                    // The click is cancelled so the player never takes the switch item itself.
                    if (slotData.isSwitch()) {
                        if (slotData.isEnabled(e.getCurrentItem())) {
                            e.getInventory().setItem(e.getRawSlot(), slotData.getSwitchDisableItem());
                        } else {
                            e.getInventory().setItem(e.getRawSlot(), slotData.getSwitchEnableItem());
                        }
                        e.setCancelled(true);
                    } else if (!DataManager.isEmptyStack(e.getCursor())) {
                        if (!checkItemStackCanPutInSlot((Player) e.getWhoClicked(), inventoryName, e.getRawSlot(), e.getCursor())) {
                            e.setCancelled(true);
                        }
                    }
                }
            }
        }
    }

    // Each limit line has the form "type<->argument"; every limit must pass
    private boolean checkItemStackCanPutInSlot(Player player, String inventory, int slot, ItemStack itemStack) {
        // The caller has already found this inventory's data, so getInventoryData is not null
        // here. An empty limit list lets the item in; otherwise the first malformed, unknown,
        // failing or throwing limit refuses it.
        List<String> limits = dataManager.getInventoryData(inventory).getSlotLimit(slot);
        for (String limitString : limits) {
            // The split stops at two parts, so the argument may itself contain the separator:
            // "Type<->a<->b" gives the lookup key "type" and the argument "a<->b".
            String[] array = limitString.split("<->", 2);
            if (array.length != 2) {
                player.sendMessage("§c[错误] 背包配置Limit存在错误，你无法将物品放入此槽内");
                return false;
            } else if (!plugin.getSlotLimitMap().containsKey(array[0].toLowerCase())) {
                player.sendMessage("§c[错误] 背包配置Limit存在未知判断类型" + array[0] + "，你无法将物品放入此槽内");
                return false;
            } else {
                ISlotLimit limit = plugin.getSlotLimitMap().get(array[0].toLowerCase());
                // An exception from a limit is logged with the offending line and counts as a
                // refusal, so the item is not let through.
                try {
                    if (!limit.execute(player, itemStack, inventory, array[1])) {
                        return false;
                    }
                } catch (Exception e) {
                    plugin.getLogger().info("§c[错误] 处理限制行[" + limitString + "]出现了错误");
                    player.sendMessage("§c[错误] 背包配置Limit处理出现异常报错，你无法将物品放入此槽内");
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return true;
    }

    private boolean checkAction(InventoryAction action) {
        switch (action) {
            case PLACE_ALL:
            case PLACE_ONE:
            case PICKUP_ALL:
            case PICKUP_ONE:
            case PICKUP_HALF:
                return true;
        }
        return false;
    }

    /**
     * Returns the GUI's title only when the inventory is held by a DragonInv whose title has
     * enabled configuration data. A null inventory, any other holder, an unknown title and a
     * disabled GUI all give null.
     */
    private String getInventoryTitle(Inventory inventory) {
        if (inventory == null) {
            return null;
        }
        if (!(inventory.getHolder() instanceof DragonInv)) {
            return null;
        }
        DragonInv inv = (DragonInv) inventory.getHolder();
        InventoryData data = dataManager.getInventoryData(inv.getTitle());
        if (data == null) {
            return null;
        }
        if (!data.isEnable()) {
            return null;
        }
        return inv.getTitle();
    }
}
