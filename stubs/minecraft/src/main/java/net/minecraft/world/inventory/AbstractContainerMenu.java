// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
	private ItemStack carried = ItemStack.f_41583_;

	/**
	 * Type and id are dropped here, where the game stores both.
	 */
	protected AbstractContainerMenu(MenuType<?> type, int id) {}

	protected Slot m_38897_(Slot slot) {
		slot.f_40219_ = f_38839_.size();
		f_38839_.add(slot);
		return slot;
	}

	public Slot m_38853_(int index) { return f_38839_.get(index); }

	public ItemStack m_142621_() { return carried; }
}
