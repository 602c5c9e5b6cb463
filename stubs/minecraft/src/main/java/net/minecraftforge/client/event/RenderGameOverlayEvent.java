// Stand-in for Forge 1.18.2, written for this project.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraftforge.eventbus.api.Event;

public class RenderGameOverlayEvent extends Event {
	private final ElementType type;

	/**
	 * Pose stack and partial ticks are dropped here, where the game keeps both.
	 */
	public RenderGameOverlayEvent(PoseStack mStack, float partialTicks, ElementType type) { this.type = type; }

	public ElementType getType() { return type; }

	public enum ElementType { ALL, LAYER, TEXT, CHAT }

	public static class Pre extends RenderGameOverlayEvent {
		public Pre(PoseStack mStack, float partialTicks, ElementType type) { super(mStack, partialTicks, type); }
	}
}
