// 玩家拥有参数中的权限时可以放入, 例: permission<->dragoninventory.vip
player.hasPermission(argument);
