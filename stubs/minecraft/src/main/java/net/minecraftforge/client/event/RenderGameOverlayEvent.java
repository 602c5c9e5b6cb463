// Stand-in for Forge 1.18.2, written for this project.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public class RenderGameOverlayEvent extends Event {
	private final PoseStack mStack;
	private final ElementType type;

	public RenderGameOverlayEvent(PoseStack mStack, float partialTicks, ElementType type) { this.mStack = mStack; this.type = type; }

	public PoseStack getMatrixStack() { return mStack; }

	public ElementType getType() { return type; }

	public enum ElementType { ALL, LAYER, TEXT, CHAT }

	@Cancelable
	public static class Pre extends RenderGameOverlayEvent {
		public Pre(PoseStack mStack, float partialTicks, ElementType type) { super(mStack, partialTicks, type); }
	}
}
