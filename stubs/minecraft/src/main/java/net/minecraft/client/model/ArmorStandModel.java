// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public class ArmorStandModel extends ArmorStandArmorModel {
	public final ModelPart f_170353_, f_170354_, f_102139_, f_102140_;

	public ArmorStandModel(ModelPart root) {
		super(root);
		f_170353_ = root.m_171324_("right_body_stick");
		f_170354_ = root.m_171324_("left_body_stick");
		f_102139_ = root.m_171324_("shoulder_stick");
		f_102140_ = root.m_171324_("base_plate");
	}
}
