// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

public class ContainerScreen extends AbstractContainerScreen<ChestMenu> implements MenuAccess<ChestMenu> {
	public ContainerScreen(ChestMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
		f_97727_ = 114 + menu.m_39265_() * 18;
		f_97731_ = f_97727_ - 94;
	}

	public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTicks) {
		super.m_6305_(pose, mouseX, mouseY, partialTicks);
		m_7025_(pose, mouseX, mouseY);
	}

	/**
	 * Draws nothing; the game draws the chest background texture here.
	 */
	protected void m_7286_(PoseStack pose, float partialTicks, int mouseX, int mouseY) {}
}
