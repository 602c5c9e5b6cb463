package eos.moe.armourers;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Draws the skins an entity wears in the world, after the game has drawn the entity itself.
 */
@Mod.EventBusSubscriber(modid = "dragonarmourers")
public class EntityRenderHandler {

    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Post<?, ?> event) {
        LivingEntity entity = event.getEntity();
        List<ArmourItem> items = SkinCache.getArmourItems(entity, "any");
        if (items.isEmpty()) {
            return;
        }
        MatrixStack matrixStack = MatrixStack.wrap(event.getPoseStack());
        // The pose stands at the entity's feet: turn it into model space as LivingEntityRenderer
        // does, and pop back so the pose is left as it was found.
        matrixStack.push();
        matrixStack.rotate(180.0F - entity.f_20883_, 0, 1, 0);
        matrixStack.scale(-1.0F, -1.0F, 1.0F);
        matrixStack.translate(0.0D, -1.501D, 0.0D);
        for (ArmourItem item : items) {
            ArmourRenderer.renderWithLight(matrixStack, item, event.getPackedLight());
        }
        matrixStack.pop();
    }
}
