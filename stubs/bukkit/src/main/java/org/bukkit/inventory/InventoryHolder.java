// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
