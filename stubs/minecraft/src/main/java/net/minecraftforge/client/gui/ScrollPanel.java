// Stand-in for Forge 1.18.2, written for this project.
package net.minecraftforge.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Widget;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

/** A scrolling list area: hit test, scroll bar, wheel, and drawPanel called with the scrolled top. */
public abstract class ScrollPanel extends AbstractContainerEventHandler implements Widget, NarratableEntry {
	protected final int width, height, top, bottom, right, left, border;
	private final int barWidth, barLeft;
	private boolean scrolling;
	protected float scrollDistance;

	public ScrollPanel(Minecraft client, int width, int height, int top, int left, int border) { this(client, width, height, top, left, border, 6); }

	/**
	 * The client is not kept here, where the game stores it for drawing.
	 */
	public ScrollPanel(Minecraft client, int width, int height, int top, int left, int border, int barWidth) {
		this.width = width; this.height = height; this.top = top; this.left = left; this.border = border; this.barWidth = barWidth;
		bottom = height + top;
		right = width + left;
		barLeft = left + width - barWidth;
	}

	protected abstract int getContentHeight();

	protected abstract void drawPanel(PoseStack pose, int entryRight, int relativeY, Tesselator tess, int mouseX, int mouseY);

	protected int getScrollAmount() { return 20; }

	private int getMaxScroll() { return getContentHeight() - (height - border); }

	private void applyScrollLimits() {
		int max = getMaxScroll();
		if (max < 0) max /= 2;
		if (scrollDistance < 0) scrollDistance = 0;
		if (scrollDistance > max) scrollDistance = max;
	}

	private int getBarHeight() {
		int h = height * height / Math.max(1, getContentHeight());
		return Math.max(32, Math.min(h, height - border * 2));
	}

	public List<? extends GuiEventListener> m_6702_() { return Collections.emptyList(); }

	public boolean m_5953_(double x, double y) { return x >= left && x <= left + width && y >= top && y <= bottom; }

	public boolean m_6050_(double x, double y, double scroll) {
		if (scroll == 0) return false;
		scrollDistance += -scroll * getScrollAmount();
		applyScrollLimits();
		return true;
	}

	public boolean m_6375_(double x, double y, int button) {
		if (super.m_6375_(x, y, button)) return true;
		scrolling = button == 0 && x >= barLeft && x < barLeft + barWidth && m_5953_(x, y);
		return scrolling;
	}

	public boolean m_6348_(double x, double y, int button) {
		if (super.m_6348_(x, y, button)) return true;
		boolean was = scrolling;
		scrolling = false;
		return was;
	}

	public boolean m_7979_(double x, double y, int button, double dx, double dy) {
		if (!scrolling) return false;
		scrollDistance += getMaxScroll() * (dy / Math.max(1, height - getBarHeight()));
		applyScrollLimits();
		return true;
	}

	public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTicks) {
		// Only drawPanel is called here, where the game also draws the background, clips to the
		// panel and draws the scroll bar.
		drawPanel(pose, right, top + border - (int) scrollDistance, Tesselator.m_85913_(), mouseX, mouseY);
	}
}
