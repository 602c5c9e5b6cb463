// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ArmorStandArmorModel;
import net.minecraft.client.model.ArmorStandModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.world.entity.decoration.ArmorStand;

public class ArmorStandRenderer extends LivingEntityRenderer<ArmorStand, ArmorStandArmorModel> {
	public ArmorStandRenderer(EntityRendererProvider.Context context) {
		// Adds none of the game's armor, held-item, elytra or head layers.
		super(context, new ArmorStandModel(context.m_174023_(ModelLayers.f_171155_)), 0.0F);
	}
}
