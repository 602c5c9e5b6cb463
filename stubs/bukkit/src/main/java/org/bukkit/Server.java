// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit;

import java.util.Collection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Six of the many methods of Bukkit's Server.
 */
public interface Server {
    PluginManager getPluginManager();
    BukkitScheduler getScheduler();
    Messenger getMessenger();
    Collection<? extends Player> getOnlinePlayers();
    Player getPlayer(String name);
    Inventory createInventory(InventoryHolder holder, int size, String title);
}
