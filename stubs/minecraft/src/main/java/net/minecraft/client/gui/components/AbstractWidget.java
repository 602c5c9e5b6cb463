// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget extends GuiComponent implements Widget, GuiEventListener, NarratableEntry {
	public int f_93620_, f_93621_;
	protected int f_93618_, f_93619_;
	private Component message;
	public boolean f_93623_ = true, f_93624_ = true;

	public AbstractWidget(int x, int y, int width, int height, Component message) {
		f_93620_ = x; f_93621_ = y; f_93618_ = width; f_93619_ = height; this.message = message;
	}

	public Component m_6035_() { return message; }

	public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTicks) {
		// Only the centred message is printed; the game also draws the button texture here.
		if (f_93624_) Minecraft.m_91087_().f_91062_.m_92750_(pose, message.getString(), f_93620_ + (f_93618_ - Minecraft.m_91087_().f_91062_.m_92895_(message.getString())) / 2f, f_93621_ + (f_93619_ - 8) / 2f, 0xFFFFFF);
	}

	public void m_5716_(double x, double y) {}

	public boolean m_5953_(double x, double y) {
		return f_93623_ && f_93624_ && x >= f_93620_ && y >= f_93621_ && x < f_93620_ + f_93618_ && y < f_93621_ + f_93619_;
	}

	/**
	 * The click sound is only printed, not played.
	 */
	public boolean m_6375_(double x, double y, int button) {
		if (button == 0 && m_5953_(x, y)) {
			Minecraft.m_91087_().report("sound: minecraft:ui.button.click");
			m_5716_(x, y);
			return true;
		}
		return false;
	}

	public NarrationPriority m_142684_() { return NarrationPriority.NONE; }

	public void m_142291_(NarrationElementOutput output) {}
}
