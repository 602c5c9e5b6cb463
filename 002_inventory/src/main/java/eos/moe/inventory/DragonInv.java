/*
 * Inventory holder that creates its inventory with the given title and size and keeps that title,
 * so DataManager can recognise plugin inventories by their holder.
 */
package eos.moe.inventory;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class DragonInv implements InventoryHolder {

    private Inventory inv;
    private String title;

    public DragonInv(String title, int size) {
        inv = Bukkit.createInventory(this, size, title);
        this.title = title;
    }

    public Inventory getInventory() {
        return inv;
    }

    public String getTitle() {
        return title;
    }
}
