/*
 * Draws a 3D preview of an armour item beside its tooltip on the client. On each tooltip
 * pre-render event, it rebuilds the tooltip text from the stack and calls renderPreview.
 * renderPreview checks the config switches, resolves the ArmourItem and estimates the tooltip box
 * from the line widths and count. It then places a square of previewSize to the left of the box,
 * or to its right when the box would pass the screen edge. drawPreview draws an optional framed
 * background and then the item centred in that square.
 */
package eos.moe.armourers;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class TooltipRenderer {
    public static void init() {
        new TooltipRenderer();
    }

    public TooltipRenderer() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onTooltipRender(RenderTooltipEvent.Pre event) {
        // Rebuilds the tooltip lines from the stack, choosing ADVANCED or NORMAL from a client
        // option flag. The lines are turned into plain strings so their widths can be measured.
        List<Component> componentList = event.getItemStack().m_41651_(
                Minecraft.m_91087_().f_91074_,
                Minecraft.m_91087_().f_91066_.f_92125_ ? TooltipFlag.Default.ADVANCED : TooltipFlag.Default.NORMAL
        );
        List<String> textList = componentList.stream()
                .map(Component::getString)
                .collect(Collectors.toList());
        renderPreview(MatrixStack.wrap(event.getPoseStack()), event.getX(), event.getY(), event.getItemStack(), textList);
    }

    public void renderPreview(MatrixStack mStack, int mX, int mY, ItemStack item, List<String> tooltip) {
        // Both the general preview switch and the tooltip preview switch must be on.
        if (!ArmourersConfig.skinPreviewEnabled) {
            return;
        }

        if (!ArmourersConfig.tooltipPreviewEnabled) {
            return;
        }

        // Stacks that are not armour items resolve to null and stop here.
        ArmourItem armourItem = ArmourItem.fromStack(item);

        if (armourItem == null | tooltip == null) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();

        // A preview is drawn only while a screen is open, because the screen's width and height
        // bound the placement.
        if (mc.f_91080_ == null) {
            return;
        }

        float size = ArmourersConfig.previewSize;

        // The anchor passed in is mX + 8. With the +12 applied inside, the box starts 20 pixels
        // right of the cursor before any flip or clamp.
        int[] bounds = computeTooltipBounds(
                item, tooltip, mc.f_91080_.f_96543_, mc.f_91080_.f_96544_, mX + 8, mY, mc.f_91062_
        );
        // Places the preview left of the tooltip box. With left 100 and size 64, x is 100 - 64 -
        // 28 = 8.
        int x = (int) (bounds[0] - size - 28);
        int y = bounds[1] - 4;

        // When the box passes the right edge, the preview goes to its right instead. With left 100
        // and width 80, x becomes 100 + 80 + 15 = 195.
        if (overflowsRight(item, tooltip, mc.f_91080_.f_96543_, mc.f_91080_.f_96544_, mX + 8, mY, mc.f_91062_)) {
            x = bounds[0] + bounds[2] + 15;
        }

        if (y < 0) {
            y = 0;
        }

        // Keeps the square on screen vertically. With a screen height of 240 and size 64, any y
        // above 176 becomes 176.
        if (y + size > mc.f_91080_.f_96544_) {
            y = mc.f_91080_.f_96544_ - (int) size;
        }

        drawPreview(mStack, mc, x, y, size, armourItem);
    }

    private void drawPreview(MatrixStack mStack, Minecraft mc, int x, int y, float size, ArmourItem item) {
        SkinPart part = item.getSkinPart();

        // The background is drawn only when it is enabled and the item has a skin part. The frame
        // comes from skin-preview.png and is drawn with the render state calls around it.
        if (ArmourersConfig.previewBackgroundEnabled & part != null) {
            TextureBinder.load("skin-preview.png");
            RenderSystem.m_69478_();
            RenderSystem.m_69405_(770, 771);
            RenderSystem.m_69464_();
            RenderSystem.m_157456_(0, new ResourceLocation("dragonarmourers", "skin-preview.png"));
            GuiDrawHelper.drawFramedRect(mStack, x, y, 0, 0, (int) size, (int) size, 62, 62, 4, 400);
            RenderSystem.m_69461_();
        }

        mStack.push();
        // Moves the origin to the square's centre so renderFitted can draw at 0,0. The push and
        // pop keep this translation from affecting later drawing.
        mStack.translate(size / 2 + x, size / 2 + y, 0);
        ArmourRenderer.renderFitted(mStack, item, 0, 0, (int) size, (int) size);
        mStack.pop();
    }

    /**
     * Repeats the right-edge test from computeTooltipBounds without the later clamps. For example,
     * with mX 300, a widest line of 100 and sW 400, the box would end at 412, which is past 400,
     * so this returns true.
     */
    private boolean overflowsRight(ItemStack item, List<String> tooltip, int sW, int sH, int mX, int mY, Font font) {
        if (tooltip.isEmpty()) {
            return false;
        }

        int maxWidth = 0;

        for (String value : tooltip) {
            int lineWidth = font.m_92895_(value);

            if (lineWidth > maxWidth) {
                maxWidth = lineWidth;
            }
        }

        int left = mX + 12;
        int top = mY - 12;
        int height = 8;

        if (tooltip.size() > 1) {
            height += 2 + (tooltip.size() - 1) * 10;
        }

        return left + maxWidth > sW;
    }

    /**
     * Returns {left, top, width, height} for the tooltip box. The height is 8 for one line, plus 2
     * and 10 per extra line, so three lines give 8 + 2 + 20 = 30.
     */
    private int[] computeTooltipBounds(ItemStack item, List<String> tooltip, int sW, int sH, int mX, int mY, Font font) {
        if (tooltip.isEmpty()) {
            return null;
        }

        int maxWidth = 0;

        for (String value : tooltip) {
            int lineWidth = font.m_92895_(value);

            if (lineWidth > maxWidth) {
                maxWidth = lineWidth;
            }
        }

        int left = mX + 12;
        int top = mY - 12;
        int height = 8;

        if (tooltip.size() > 1) {
            height += 2 + (tooltip.size() - 1) * 10;
        }

        // Flips the box to the left of the cursor. With left 312 and width 100, left becomes 312 -
        // 128 = 184.
        if (left + maxWidth > sW) {
            left -= 28 + maxWidth;
        }

        // Pushes the box up so it ends 6 pixels above the bottom of the screen.
        if (top + height + 6 > sH) {
            top = sH - height - 6;
        }

        // These clamps run last, so left is never below 12 and top never below 8, even after a
        // flip.
        if (left < 12) {
            left = 12;
        }

        if (top < 8) {
            top = 8;
        }

        return new int[]{left, top, maxWidth, height};
    }
}
