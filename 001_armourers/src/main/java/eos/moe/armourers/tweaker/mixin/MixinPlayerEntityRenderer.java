/*
 * Hides the player model parts that equipped skins cover during one render of a player and calls
 * PlayerTextureHandler around that render. renderPre runs right after setModelProperties inside
 * render, switches off the parts whose slots are set in the player's SkinSlotTracker, and then
 * calls refreshPlayer. mixin_renderPost runs at render's return, turns all twelve parts back on
 * and calls resetPlayer. The two hooks share the renderer's model, so the hide, draw and restore
 * steps always happen in that order within a single render call.
 */
package eos.moe.armourers.tweaker.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import eos.moe.armourers.PlayerTextureHandler;
import eos.moe.armourers.SkinSlotTracker;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerRenderer.class)
public abstract class MixinPlayerEntityRenderer extends
                        LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>>
{
    public MixinPlayerEntityRenderer(
            EntityRendererProvider.Context context,
            PlayerModel model,
            float shadowSize)
    {
        super(context, model, shadowSize);
    }

    // Runs after the vanilla visibility setup, hiding parts covered by equipped skins
    @Inject(
    		at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/client/renderer/entity/player/PlayerRenderer;setModelProperties(Lnet/minecraft/client/player/AbstractClientPlayer;)V",
                     shift = At.Shift.AFTER),
            method = "render(Lnet/minecraft/client/player/AbstractClientPlayer;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V"
    )
    private void renderPre(AbstractClientPlayer entity,
                                                 float yaw,
                                                 float partialTicks,
                                                 PoseStack poseStack, MultiBufferSource source,
                                                 int light, CallbackInfo info)
    {
        SkinSlotTracker tracker = SkinSlotTracker.get(entity.m_142081_());
        PlayerModel model = m_7200_();
        // Parts are only ever switched off here and never on, so any part setModelProperties
        // already hid stays hidden.
        if (tracker.head)
            model.f_102808_.f_104207_ = false;
        if (tracker.head|tracker.hat)
            model.f_102809_.f_104207_ = false;
        if (tracker.body)
            model.f_102810_.f_104207_ = false;
        // Each outer layer is hidden when its limb slot or its own layer slot is set. For example,
        // rightArm false and rightSleeve true hides only the sleeve and leaves the arm drawn.
        if (tracker.body|tracker.bodyLayer)
            model.f_103378_.f_104207_ = false;
        if (tracker.leftArm)
            model.f_102812_.f_104207_ = false;
        if (tracker.leftArm|tracker.leftSleeve)
            model.f_103374_.f_104207_ = false;
        if (tracker.rightArm)
            model.f_102811_.f_104207_ = false;
        if (tracker.rightArm|tracker.rightSleeve)
            model.f_103375_.f_104207_ = false;
        if (tracker.leftLeg)
            model.f_102814_.f_104207_ = false;
        if (tracker.leftLeg|tracker.leftPants)
            model.f_103376_.f_104207_ = false;
        if (tracker.rightLeg)
            model.f_102813_.f_104207_ = false;
        if (tracker.rightLeg|tracker.rightPants)
            model.f_103377_.f_104207_ = false;
        // Called after the visibility changes and matched by resetPlayer in the return hook below.
        PlayerTextureHandler.instance.refreshPlayer(entity);
    }

    // Restores visibility of all parts once rendering is done
    @Inject(at = @At("RETURN"), method = "render(Lnet/minecraft/client/player/AbstractClientPlayer;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V")
    private void mixin_renderPost(AbstractClientPlayer entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource source, int light, CallbackInfo info)
    {
        PlayerModel model = m_7200_();
        // All twelve parts are restored, even ones setModelProperties had turned off; the next
        // render calls setModelProperties again before renderPre runs.
        model.f_102808_.f_104207_   = true;
        model.f_102809_.f_104207_   = true;
        model.f_102810_.f_104207_   = true;
        model.f_103378_.f_104207_   = true;
        model.f_102812_.f_104207_   = true;
        model.f_103374_.f_104207_   = true;
        model.f_102811_.f_104207_   = true;
        model.f_103375_.f_104207_   = true;
        model.f_102814_.f_104207_   = true;
        model.f_103376_.f_104207_   = true;
        model.f_102813_.f_104207_   = true;
        model.f_103377_.f_104207_   = true;
        PlayerTextureHandler.instance.resetPlayer(entity);
    }
}
