// Stand-in for Forge 1.18.2, written for this project.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderTooltipEvent extends Event {
	protected final ItemStack itemStack;
	protected final PoseStack poseStack;
	protected int x, y;

	protected RenderTooltipEvent(ItemStack stack, PoseStack poseStack, int x, int y) { itemStack = stack; this.poseStack = poseStack; this.x = x; this.y = y; }

	public ItemStack getItemStack() { return itemStack; }

	public PoseStack getPoseStack() { return poseStack; }

	public int getX() { return x; }

	public int getY() { return y; }

	/**
	 * The game's Pre can be cancelled and its position changed, but this one offers neither.
	 */
	public static class Pre extends RenderTooltipEvent {
		public Pre(ItemStack stack, PoseStack poseStack, int x, int y) { super(stack, poseStack, x, y); }
	}
}
