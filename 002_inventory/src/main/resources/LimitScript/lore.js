// 物品的某一行lore包含参数时可以放入, 例: lore<->戒指
var meta = item.getItemMeta();
meta.hasLore() && meta.getLore().stream().anyMatch(function (line) { return line.indexOf(argument) >= 0; });
