// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.inventory.*;

public interface HumanEntity extends CommandSender, InventoryHolder {
    UUID getUniqueId();
    PlayerInventory getInventory();

    /** Never null: with nothing open it is the player's own crafting view. */
    InventoryView getOpenInventory();
    InventoryView openInventory(Inventory inventory);
    void closeInventory();
    World getWorld();
    Location getLocation();
}
