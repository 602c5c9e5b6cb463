// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
	/**
	 * Keeps nothing from the context, unlike the game.
	 */
	protected EntityRenderer(EntityRendererProvider.Context context) {}

	/** Draws nothing. */
	public void m_7392_(T entity, float yaw, float partialTicks, PoseStack pose, MultiBufferSource buffers, int light) {}
}
