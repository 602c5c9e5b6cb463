// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.Widget;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen extends AbstractContainerEventHandler implements Widget {
	protected final Component f_96539_;
	private final List<GuiEventListener> children = new ArrayList<>();
	private final List<Widget> renderables = new ArrayList<>();
	public Minecraft f_96541_;
	protected Font f_96547_;
	public int f_96543_, f_96544_;
	protected boolean f_96546_;

	protected Screen(Component title) { f_96539_ = title; }

	public Component m_96636_() { return f_96539_; }

	public List<? extends GuiEventListener> m_6702_() { return children; }

	/**
	 * Keeps no list of narratable entries, unlike the game, so nothing added here is ever
	 * narrated.
	 */
	protected <T extends GuiEventListener & NarratableEntry> T m_7787_(T widget) {
		children.add(widget);
		return widget;
	}

	protected <T extends GuiEventListener & Widget & NarratableEntry> T m_142416_(T widget) {
		renderables.add(widget);
		return m_7787_(widget);
	}

	protected void m_169411_(GuiEventListener widget) {
		children.remove(widget);
		renderables.remove(widget);
	}

	protected void m_169413_() {
		children.clear();
		renderables.clear();
	}

	/**
	 * Posts none of the screen init events that Forge posts around this step in the game.
	 */
	public final void m_6575_(Minecraft mc, int width, int height) {
		f_96541_ = mc;
		f_96547_ = mc.f_91062_;
		f_96543_ = width;
		f_96544_ = height;
		m_169413_();
		m_7522_(null);
		m_7856_();
	}

	protected void m_7856_() {}

	public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTicks) {
		for (Widget w : new ArrayList<>(renderables)) w.m_6305_(pose, mouseX, mouseY, partialTicks);
	}

	public void m_7861_() {}

	public List<Component> m_96555_(ItemStack stack) {
		return stack.m_41651_(f_96541_.f_91074_, f_96541_.f_91066_.f_92125_ ? TooltipFlag.Default.ADVANCED : TooltipFlag.Default.NORMAL);
	}

	public void m_6057_(PoseStack pose, ItemStack stack, int x, int y) { tooltip(pose, m_96555_(stack), x, y, stack); }

	public void m_96597_(PoseStack pose, List<Component> lines, int x, int y) { tooltip(pose, lines, x, y, ItemStack.f_41583_); }

	/** Posts Forge's tooltip event, then prints the lines. */
	private void tooltip(PoseStack pose, List<Component> lines, int x, int y, ItemStack stack) {
		if (lines.isEmpty()) return;
		// The result of the post is ignored, so a cancelled event still prints the lines; the game
		// draws nothing for a cancelled one.
		MinecraftForge.EVENT_BUS.post(new RenderTooltipEvent.Pre(stack, pose, x, y));
		f_96541_.report("tooltip: " + lines.stream().map(c -> Font.strip(c.getString())).collect(Collectors.joining(" | ")) + Font.at(pose, x, y));
	}
}
