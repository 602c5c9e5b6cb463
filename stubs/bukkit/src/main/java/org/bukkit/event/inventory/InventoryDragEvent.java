// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.event.inventory;

import java.util.*;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.*;

public class InventoryDragEvent extends InventoryInteractEvent {
    private static final HandlerList handlers = new HandlerList();
    private final Map<Integer, ItemStack> slots;

    /** slots: raw slot to the item it will hold after the drag. */
    public InventoryDragEvent(InventoryView view, Map<Integer, ItemStack> slots) {
        super(view);
        this.slots = slots;
    }

    public Set<Integer> getRawSlots() { return slots.keySet(); }
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
}
