// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.*;
import org.bukkit.inventory.meta.*;

public class ItemStack implements Cloneable {
    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        if (type == null) throw new IllegalArgumentException("Material cannot be null");
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public int getMaxStackSize() { return type.getMaxStackSize(); }

    /** A copy of the meta (changes need setItemMeta); null for air. */
    public ItemMeta getItemMeta() { return type == Material.AIR ? null : meta == null ? new ItemMeta() : meta.clone(); }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // Always returns true, whereas Bukkit returns false when the meta does not suit the type.
        meta = itemMeta == null || itemMeta.isEmpty() ? null : itemMeta.clone();
        return true;
    }

    public boolean hasItemMeta() { return meta != null; }

    /** Same type and meta; the amount is not compared. */
    public boolean isSimilar(ItemStack stack) { return stack != null && stack.type == type && Objects.equals(stack.meta, meta); }
    @Override public boolean equals(Object o) { return o instanceof ItemStack i && isSimilar(i) && i.amount == amount; }
    @Override public int hashCode() { return Objects.hash(type, amount, meta); }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.meta = meta == null ? null : meta.clone();
        return copy;
    }

    /** MATERIAL*amount "display name" [lore|lore] */
    @Override
    public String toString() {
        // Bukkit prints ItemStack{TYPE x amount, meta} instead.
        String s = type + "*" + amount;
        if (meta != null && meta.hasDisplayName()) s += " \"" + meta.getDisplayName() + "\"";
        return meta != null && meta.hasLore() ? s + " [" + String.join("|", meta.getLore()) + "]" : s;
    }

    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", type.name());
        if (amount != 1) map.put("amount", amount);
        if (meta != null) {
            Map<String, Object> m = new LinkedHashMap<>();
            if (meta.hasDisplayName()) m.put("display-name", meta.getDisplayName());
            if (meta.hasLore()) m.put("lore", meta.getLore());
            // Bukkit stores the ItemMeta object itself here, which YAML writes as its own ==
            // tagged map.
            map.put("meta", m);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> map) {
        Material type = Material.getMaterial(String.valueOf(map.get("type")));
        ItemStack item = new ItemStack(type == null ? Material.AIR : type, map.get("amount") instanceof Number n ? n.intValue() : 1);
        if (map.get("meta") instanceof Map<?, ?> m) {
            ItemMeta meta = new ItemMeta();
            meta.setDisplayName((String) m.get("display-name"));
            meta.setLore((List<String>) m.get("lore"));
            item.setItemMeta(meta);
        }
        return item;
    }
}
