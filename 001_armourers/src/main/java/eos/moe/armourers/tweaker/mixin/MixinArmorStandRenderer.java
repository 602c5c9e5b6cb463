/*
 * Hides the armor stand model parts that equipped skins cover for the length of one render call,
 * then makes them visible again. render looks up the stand's SkinSlotTracker, sets each of eleven
 * parts' visibility from its slot flags, calls the parent render, and then sets all eleven back to
 * true.
 */
package eos.moe.armourers.tweaker.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import eos.moe.armourers.SkinSlotTracker;

import net.minecraft.client.model.ArmorStandArmorModel;
import net.minecraft.client.model.ArmorStandModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ArmorStandRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.decoration.ArmorStand;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ArmorStandRenderer.class)
public abstract class MixinArmorStandRenderer extends LivingEntityRenderer<ArmorStand, ArmorStandArmorModel> {

	public MixinArmorStandRenderer(EntityRendererProvider.Context context)
	{
		super(context, new ArmorStandModel(context.m_174023_(ModelLayers.f_171155_)), 0);
	}

	public void render(ArmorStand entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource source, int light)
	{
		// Hide the model parts covered by equipped skins, render, then show them again
		SkinSlotTracker tracker = SkinSlotTracker.get(entity.m_142081_());
		// The cast reaches the extra parts declared on ArmorStandModel, which the constructor
		// builds; a model of any other class would throw ClassCastException here.
		ArmorStandModel model = (ArmorStandModel)m_7200_();
		// Each flag is the inverse of a slot, so an empty slot also turns its part back on before
		// drawing.
		model.f_102808_.f_104207_  =  !tracker.head;
		// This part is hidden when either the head or the hat slot is set, so one head skin hides
		// both parts.
		model.f_102809_.f_104207_  = !(tracker.head | tracker.hat);
		model.f_102814_.f_104207_  =  !tracker.leftLeg;
		model.f_102813_.f_104207_  =  !tracker.rightLeg;
		model.f_102810_.f_104207_  =  !tracker.body;
		model.f_102812_.f_104207_  =  !tracker.leftArm;
		model.f_102811_.f_104207_  =  !tracker.rightArm;
		// These four further parts all follow the body slot, so one body skin hides each of them.
		model.f_170353_.f_104207_  =  !tracker.body;
		model.f_170354_.f_104207_  =  !tracker.body;
		model.f_102139_.f_104207_  =  !tracker.body;
		model.f_102140_.f_104207_  =  !tracker.body;
		// The model is this renderer's own field and is reused across draws, so the reset below is
		// needed or parts would stay hidden on later stands.
		super.m_7392_(entity, yaw, partialTicks, poseStack, source, light);
		model.f_102808_.f_104207_  = true;
		model.f_102809_.f_104207_  = true;
		model.f_102814_.f_104207_  = true;
		model.f_102813_.f_104207_  = true;
		model.f_102810_.f_104207_  = true;
		model.f_102812_.f_104207_  = true;
		model.f_102811_.f_104207_  = true;
		model.f_170353_.f_104207_  = true;
		model.f_170354_.f_104207_  = true;
		model.f_102139_.f_104207_  = true;
		model.f_102140_.f_104207_  = true;
	}

	/**
	 * Forwards to render. The compiler's bridge methods for the erased LivingEntity and Entity forms
	 * cast to ArmorStand, so any other entity passed in gives a ClassCastException.
	 */
	@Override
	public void m_7392_(ArmorStand entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource source, int light)
	{
		render(entity, yaw, partialTicks, poseStack, source, light);
	}
}
