// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.decoration.ArmorStand;

public class ArmorStandArmorModel extends HumanoidModel<ArmorStand> {
	public ArmorStandArmorModel(ModelPart root) { super(root); }
}
