/*
 * Hides the humanoid mob model parts that equipped skins cover for the length of one draw. The
 * override looks up the mob's SkinSlotTracker by the entity's id, sets seven parts' visibility
 * from its slot flags, calls the parent render, and then sets all seven back to true.
 */
package eos.moe.armourers.tweaker.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import eos.moe.armourers.SkinSlotTracker;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(HumanoidMobRenderer.class)
public abstract class MixinBipedEntityRenderer<T extends Mob, M extends HumanoidModel<T>>
        extends MobRenderer<T, M>
{
    public MixinBipedEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius)
    {
        super(context, model, shadowRadius);
    }

	@Override
	public void m_7392_(T entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource source, int light)
	{
        // Hide the model parts covered by equipped skins, render, then show them again
        SkinSlotTracker tracker = SkinSlotTracker.get(entity.m_142081_());
        HumanoidModel<T> model = m_7200_();
        model.f_102808_.f_104207_  =  !tracker.head;
        // Either a head or a hat slot hides this part; a body, arm or leg slot hides only its own
        // part.
        model.f_102809_.f_104207_  = !(tracker.head | tracker.hat);
        model.f_102814_.f_104207_  =  !tracker.leftLeg;
        model.f_102813_.f_104207_  =  !tracker.rightLeg;
        model.f_102810_.f_104207_  =  !tracker.body;
        model.f_102812_.f_104207_  =  !tracker.leftArm;
        model.f_102811_.f_104207_  =  !tracker.rightArm;
        // The parent render must run between hiding and restoring; the model belongs to the
        // renderer and is shared by every mob it draws, so skipping the reset would leave parts
        // hidden on the next one.
        super.m_7392_(entity, yaw, partialTicks, poseStack, source, light);
        model.f_102808_.f_104207_  = true;
        model.f_102809_.f_104207_  = true;
        model.f_102814_.f_104207_  = true;
        model.f_102813_.f_104207_  = true;
        model.f_102810_.f_104207_  = true;
        model.f_102812_.f_104207_  = true;
        model.f_102811_.f_104207_  = true;
	}
}
