// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

/** Rectangles and textured quads draw nothing. */
public abstract class GuiComponent {
	public static void m_93172_(PoseStack pose, int x1, int y1, int x2, int y2, int color) {}

	public static void m_93133_(PoseStack pose, int x, int y, float u, float v, int w, int h, int texW, int texH) {}

	protected void m_93179_(PoseStack pose, int x1, int y1, int x2, int y2, int from, int to) {}
}
