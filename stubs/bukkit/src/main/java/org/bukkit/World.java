// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit;

import org.bukkit.inventory.*;

public interface World {
    void dropItem(Location location, ItemStack item);
}
