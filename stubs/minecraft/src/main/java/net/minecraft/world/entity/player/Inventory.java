// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** 36 main slots (0-8 the hotbar), 4 armour, 1 offhand. */
public class Inventory implements Container {
	public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
	public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
	public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);

	public Inventory(Player player) {}

	public int m_6643_() { return 41; }

	private NonNullList<ItemStack> part(int slot) { return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_; }

	private int offset(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }

	/**
	 * Slot 41 or above throws here, where the game returns an empty stack.
	 */
	public ItemStack m_8020_(int slot) { return part(slot).get(offset(slot)); }

	/**
	 * Such a slot throws here, where the game ignores the write.
	 */
	public void m_6836_(int slot, ItemStack stack) { part(slot).set(offset(slot), stack); }

	public Component m_7755_() { return new TextComponent("Inventory"); }

	public Component m_5446_() { return m_7755_(); }
}
