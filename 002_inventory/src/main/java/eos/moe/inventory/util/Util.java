/*
 * Converts a layout's YAML into the JSON the client reads, and sets an item's name or lore. Each
 * setter reads the meta, changes it and writes it back, because Bukkit's getItemMeta returns a
 * copy and a change to the copy alone never reaches the item.
 */
package eos.moe.inventory.util;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Util {

    /**
     * 界面配置转为客户端读取的json
     */
    public static String yamlToJson(YamlConfiguration yaml) {
        return new Gson().toJson(toMap(yaml));
    }

    private static Map<String, Object> toMap(ConfigurationSection section) {
        Map<String, Object> map = new LinkedHashMap<>();
        // getValues(false) lists only direct keys, so each nested section becomes a map through
        // recursion. LinkedHashMap keeps the section's key order in the JSON. Lists and scalars
        // pass through to Gson as they are.
        section.getValues(false).forEach((key, value) -> map.put(key, value instanceof ConfigurationSection ? toMap((ConfigurationSection) value) : value));
        return map;
    }

    public static void setItemName(ItemStack itemStack, String name) {
        ItemMeta meta = itemStack.getItemMeta();
        meta.setDisplayName(name);
        itemStack.setItemMeta(meta);
    }

    public static void setItemLore(ItemStack itemStack, List<String> lore) {
        ItemMeta meta = itemStack.getItemMeta();
        meta.setLore(lore);
        itemStack.setItemMeta(meta);
    }
}
