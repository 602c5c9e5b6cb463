// Stand-in for Forge 1.18.2, written for this project.
package net.minecraftforge.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

public class GuiUtils {
	public static void drawTexturedModalRect(PoseStack pose, int x, int y, int u, int v, int width, int height, float zLevel) {}
}
