// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
	protected EntityRenderer(EntityRendererProvider.Context context) {}

	/**
	 * render is declared per level here (Entity, LivingEntity, the Mob type), not generic, so that the
	 * mod's mixins, which override each level, compile.
	 */
	public void m_7392_(Entity entity, float yaw, float partialTicks, PoseStack pose, MultiBufferSource buffers, int light) {}
}
