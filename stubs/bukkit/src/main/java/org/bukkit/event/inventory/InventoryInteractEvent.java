// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.event.inventory;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;

public abstract class InventoryInteractEvent extends InventoryEvent implements Cancellable {
    /**
     * Bukkit keeps an Event.Result instead; cancelled means DENY.
     */
    private boolean cancelled;

    public InventoryInteractEvent(InventoryView view) { super(view); }
    public HumanEntity getWhoClicked() { return transaction.getPlayer(); }
    @Override public boolean isCancelled() { return cancelled; }
    @Override public void setCancelled(boolean cancel) { cancelled = cancel; }
}
