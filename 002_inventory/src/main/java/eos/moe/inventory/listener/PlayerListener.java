/*
 * On join, loads the player's stored data. Then, 40 ticks later and off the main thread, it sends
 * the client a clear message followed by one message for each configured inventory, carrying that
 * inventory's packet bytes.
 */
package eos.moe.inventory.listener;

import eos.moe.inventory.DataManager;
import eos.moe.inventory.DragonInventory;
import eos.moe.inventory.data.InventoryData;
import eos.moe.inventory.util.PacketUtil;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerListener implements Listener {

    DataManager dataManager;

    DragonInventory plugin;

    public PlayerListener(DragonInventory plugin, DataManager dataManager) {
        this.dataManager = dataManager;
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerJoinEvent(PlayerJoinEvent e) {
        dataManager.loadPlayerDatas(e.getPlayer());
        // The Player captured from the event is still used after the delay; PacketUtil skips
        // sending if that player has gone offline by then.
        Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, () -> {
            PacketUtil.sendClearPlayerClientData(e.getPlayer());
            for (InventoryData value : dataManager.getInventorysMap().values()) {
                PacketUtil.sendPluginMessage(e.getPlayer(), value.getPacketBytes());
            }
        }, 40);

    }
}
