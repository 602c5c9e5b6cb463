// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
	/** Draws an entity in a screen; the stand-in prints which one. */
	public static void m_98850_(int x, int y, int scale, float lookX, float lookY, LivingEntity entity) {
		Minecraft.m_91087_().report("entity drawn: " + entity.m_5446_().getString() + " @" + x + "," + y + " scale " + scale);
	}
}
