/*
 * One slot check, given the player, item, layout name and an argument string; exceptions pass to
 * the caller.
 */
package eos.moe.inventory.limit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * 槽位限制: 返回 true 时物品可以放入
 */
public interface ISlotLimit {

    boolean execute(Player player, ItemStack itemStack, String inventory, String argument) throws Exception;
}
