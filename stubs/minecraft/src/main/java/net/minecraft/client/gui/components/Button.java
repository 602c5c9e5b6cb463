// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
	protected final OnPress f_93717_;

	public Button(int x, int y, int width, int height, Component message, OnPress onPress) {
		super(x, y, width, height, message);
		f_93717_ = onPress;
	}

	public void m_5716_(double x, double y) {
		// Prints the press to the console, which the game does not do.
		Minecraft.m_91087_().report("button pressed: " + m_6035_().getString());
		f_93717_.m_93750_(this);
	}

	public interface OnPress {
		void m_93750_(Button button);
	}
}
