// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Matrix4f;
import net.minecraft.client.Minecraft;

/** Widths like the game's default font (6 per Latin character, 9 for wide ones); drawing prints the text. */
public class Font {
	public int m_92895_(String text) {
		int w = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\u00a7') i++;
			else w += c < 0x2e80 ? 6 : 9;
		}
		return w;
	}

	public static String strip(String text) { return text.replaceAll("\u00a7.", ""); }

	public int m_92883_(PoseStack pose, String text, float x, float y, int color) { return draw(pose, text, x, y); }

	public int m_92750_(PoseStack pose, String text, float x, float y, int color) { return draw(pose, text, x, y); }

	private int draw(PoseStack pose, String text, float x, float y) {
		Minecraft.m_91087_().report("text: " + strip(text) + at(pose, x, y));
		return (int) x + m_92895_(text);
	}

	/** The screen position of (x, y) under the pose, as " @x,y". */
	public static String at(PoseStack pose, float x, float y) {
		Matrix4f m = pose.m_85850_().m_85861_();
		return " @" + Math.round(m.get(0, 0) * x + m.get(0, 1) * y + m.get(0, 3)) + "," + Math.round(m.get(1, 0) * x + m.get(1, 1) * y + m.get(1, 3));
	}
}
