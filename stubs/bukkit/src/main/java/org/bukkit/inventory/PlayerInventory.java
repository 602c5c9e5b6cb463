// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.inventory;

import org.bukkit.entity.*;

/** The 36 storage slots: 0-8 the hotbar, 9-35 the main inventory. */
public class PlayerInventory extends Inventory {
    public PlayerInventory(HumanEntity holder) { super(holder, 36, "Inventory"); }
}
