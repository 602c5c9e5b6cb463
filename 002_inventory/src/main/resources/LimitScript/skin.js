// 带有皮肤(有名字)的物品可以放入, 物品名字即皮肤名字, 例: skin<->hat
item.getItemMeta().hasDisplayName();
