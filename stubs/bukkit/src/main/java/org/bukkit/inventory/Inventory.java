// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.*;

public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public InventoryHolder getHolder() { return holder; }
    public int getSize() { return items.length; }
    /** The title it was created with (a real server keeps it on the view). */
    public String getTitle() { return title; }
    /** The live stack in the slot, or null when empty. */
    public ItemStack getItem(int index) { return items[index]; }

    /** Stores a copy; null or air empties the slot. */
    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item.clone();
    }

    public ItemStack[] getContents() { return items.clone(); }

    /** Fills similar stacks first, then empty slots; returns what did not fit keyed by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            if (add[i] == null) throw new IllegalArgumentException("Item cannot be null");
            ItemStack it = add[i];
            int n = it.getAmount(), max = it.getMaxStackSize();
            for (int s = 0; s < items.length && n > 0; s++) {
                if (items[s] != null && items[s].isSimilar(it) && items[s].getAmount() < max) {
                    int put = Math.min(n, max - items[s].getAmount());
                    items[s].setAmount(items[s].getAmount() + put);
                    n -= put;
                }
            }
            for (int s = 0; s < items.length && n > 0; s++) {
                if (items[s] == null) {
                    items[s] = it.clone();
                    items[s].setAmount(Math.min(n, max));
                    n -= items[s].getAmount();
                }
            }
            if (n > 0) left.put(i, it.clone());
            if (n > 0) left.get(i).setAmount(n);
        }
        return left;
    }
}
