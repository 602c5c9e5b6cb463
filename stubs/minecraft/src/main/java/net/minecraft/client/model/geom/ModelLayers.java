// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
	public static final ModelLayerLocation f_171155_ = new ModelLayerLocation(new ResourceLocation("armor_stand"), "main");
	public static final ModelLayerLocation PLAYER = new ModelLayerLocation(new ResourceLocation("player"), "main");
}
