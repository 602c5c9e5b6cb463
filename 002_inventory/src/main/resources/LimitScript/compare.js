// 物品名字(去除颜色)与参数相同时可以放入, 例: compare<->项链
var ChatColor = Java.type("org.bukkit.ChatColor");
var meta = item.getItemMeta();
meta.hasDisplayName() && ChatColor.stripColor(meta.getDisplayName()) == argument;
