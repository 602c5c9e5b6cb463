// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
	protected int f_97726_ = 176, f_97727_ = 166;
	protected int f_97728_ = 8, f_97729_ = 6, f_97730_ = 8, f_97731_;
	protected final T f_97732_;
	protected final Component f_169604_;
	protected Slot f_97734_;
	protected int f_97735_, f_97736_;

	public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
		super(title);
		f_97732_ = menu;
		f_169604_ = inventory.m_5446_();
		f_97731_ = f_97727_ - 94;
	}

	protected void m_7856_() {
		super.m_7856_();
		f_97735_ = (f_96543_ - f_97726_) / 2;
		f_97736_ = (f_96544_ - f_97727_) / 2;
	}

	/**
	 * Draws no slots, items, slot highlight or carried stack, unlike the game; it only finds the
	 * hovered slot and prints the two labels.
	 */
	public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTicks) {
		m_7286_(pose, partialTicks, mouseX, mouseY);
		super.m_6305_(pose, mouseX, mouseY, partialTicks);
		pose.m_85836_();
		pose.m_85837_(f_97735_, f_97736_, 0);
		f_97734_ = null;
		for (Slot slot : f_97732_.f_38839_) if (slot.m_6659_() && isHovering(slot, mouseX, mouseY)) f_97734_ = slot;
		m_7027_(pose, mouseX, mouseY);
		pose.m_85849_();
	}

	protected void m_7027_(PoseStack pose, int mouseX, int mouseY) {
		f_96547_.m_92883_(pose, f_96539_.getString(), f_97728_, f_97729_, 4210752);
		f_96547_.m_92883_(pose, f_169604_.getString(), f_97730_, f_97731_, 4210752);
	}

	protected abstract void m_7286_(PoseStack pose, float partialTicks, int mouseX, int mouseY);

	protected void m_7025_(PoseStack pose, int x, int y) {
		if (f_97732_.m_142621_().m_41619_() && f_97734_ != null && f_97734_.m_6657_()) m_6057_(pose, f_97734_.m_7993_(), x, y);
	}

	public Slot getSlotUnderMouse() { return f_97734_; }

	public int getGuiLeft() { return f_97735_; }

	public int getGuiTop() { return f_97736_; }

	public int getXSize() { return f_97726_; }

	public int getYSize() { return f_97727_; }

	public T m_6262_() { return f_97732_; }

	private boolean isHovering(Slot slot, double x, double y) {
		double dx = x - f_97735_, dy = y - f_97736_;
		return dx >= slot.f_40220_ - 1 && dx < slot.f_40220_ + 17 && dy >= slot.f_40221_ - 1 && dy < slot.f_40221_ + 17;
	}

	/**
	 * Handles only a plain pickup on the slot under the mouse; the game also handles shift-clicks,
	 * drag splitting, double clicks and clicks outside the window.
	 */
	public boolean m_6375_(double x, double y, int button) {
		if (super.m_6375_(x, y, button)) return true;
		for (Slot slot : f_97732_.f_38839_) {
			if (slot.m_6659_() && isHovering(slot, x, y)) {
				m_6597_(slot, slot.f_40219_, button, ClickType.PICKUP);
				return true;
			}
		}
		return false;
	}

	/** The game sends the click to the server; the stand-in prints it. */
	protected void m_6597_(Slot slot, int slotId, int button, ClickType type) {
		if (slot != null) slotId = slot.f_40219_;
		f_96541_.report("slot click " + slotId + " button " + button + (type == ClickType.PICKUP ? "" : " " + type));
	}
}
