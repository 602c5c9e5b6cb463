// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.event.inventory;

import org.bukkit.event.*;
import org.bukkit.inventory.*;

public abstract class InventoryEvent extends Event {
    protected final InventoryView transaction;

    public InventoryEvent(InventoryView view) { transaction = view; }
    public InventoryView getView() { return transaction; }

    /** The top inventory of the view. */
    public Inventory getInventory() { return transaction.getTopInventory(); }
}
