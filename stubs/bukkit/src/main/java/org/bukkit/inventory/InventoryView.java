// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.inventory;

import org.bukkit.entity.*;

/** Raw slots: 0 .. top size-1 are the top inventory, then 27 main slots (9-35), then the hotbar (0-8). */
public class InventoryView {
    private final Inventory top, bottom;
    private final HumanEntity player;
    private final String title;
    private ItemStack cursor;

    public InventoryView(Inventory top, Inventory bottom, HumanEntity player, String title) {
        this.top = top;
        this.bottom = bottom;
        this.player = player;
        this.title = title;
    }

    public Inventory getTopInventory() { return top; }
    public Inventory getBottomInventory() { return bottom; }
    public HumanEntity getPlayer() { return player; }
    public String getTitle() { return title; }
    public ItemStack getCursor() { return cursor; }
    public void setCursor(ItemStack item) { cursor = item == null || item.getAmount() <= 0 ? null : item; }

    public Inventory getInventory(int rawSlot) {
        if (rawSlot < 0 || rawSlot >= top.getSize() + bottom.getSize()) return null;
        return rawSlot < top.getSize() ? top : bottom;
    }

    public int convertSlot(int rawSlot) {
        // Bukkit also renumbers the armour and crafting slots when the top is the player's own
        // crafting grid.
        if (rawSlot < top.getSize()) return rawSlot;
        int s = rawSlot - top.getSize();
        return s < 27 ? s + 9 : s - 27;
    }
}
