// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

/** Chest rows first, then the player's 27 inventory slots and 9 hotbar slots, placed as in the game. */
public class ChestMenu extends AbstractContainerMenu {
	private final int rows;

	public ChestMenu(MenuType<?> type, int id, Inventory playerInventory, Container container, int rows) {
		super(type, id);
		if (container.m_6643_() < rows * 9) throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + rows * 9);
		this.rows = rows;
		int i = (rows - 4) * 18;
		for (int r = 0; r < rows; r++)
			for (int c = 0; c < 9; c++) m_38897_(new Slot(container, c + r * 9, 8 + c * 18, 18 + r * 18));
		for (int r = 0; r < 3; r++)
			for (int c = 0; c < 9; c++) m_38897_(new Slot(playerInventory, c + r * 9 + 9, 8 + c * 18, 103 + r * 18 + i));
		for (int c = 0; c < 9; c++) m_38897_(new Slot(playerInventory, c, 8 + c * 18, 161 + i));
	}

	public int m_39265_() { return rows; }
}
