package eos.moe.armourers;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Matrix4f;

import net.minecraft.client.renderer.GameRenderer;

public class GuiDrawHelper {

    /**
     * Uses the same border width on all four sides.
     */
    public static void drawFramedRect(MatrixStack stack, int x, int y, int texX, int texY, int width, int height, int texWidth, int texHeight, int count, int depth) {

        GuiDrawHelper.drawTiledFrame(stack, x, y, texX, texY, width, height, texWidth, texHeight, count, count, count, count, depth);

    }

    // Draws a 9-slice frame: fixed corners, edges and centre tiled from the texture's inner region
    public static void drawTiledFrame(MatrixStack stack, int x, int y, int texX, int texY, int width, int height, int texWidth, int texHeight, int topBorder, int bottomBorder, int leftBorder, int rightBorder, int depth) {

        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_69478_();
        RenderSystem.m_69411_(770, 771, 1, 0);
        RenderSystem.m_157427_(GameRenderer::m_172817_);

        // innerTexWidth and innerTexHeight must be above zero, or the divisions below throw
        // ArithmeticException.
        int innerTexWidth = texWidth - leftBorder - rightBorder;
        int innerTexHeight = texHeight - topBorder - bottomBorder;
        int innerWidth = width - leftBorder - rightBorder;
        int innerHeight = height - topBorder - bottomBorder;
        // With width 100, texWidth 24 and 4-pixel side borders, innerWidth is 92 and innerTexWidth
        // 16, so stepX is 5 and stepX2 is 12: five full columns and one 12-pixel partial column.
        int stepX = innerWidth / innerTexWidth;
        int stepX2 = innerWidth % innerTexWidth;
        int stepY = innerHeight / innerTexHeight;
        int stepY2 = innerHeight % innerTexHeight;

        // Corners are drawn at fixed size; the right and bottom ones sit after innerWidth or
        // innerHeight, so the frame spans exactly width by height.
        drawRegion(stack, x, y, texX, texY, leftBorder, topBorder, depth);
        drawRegion(stack, x + leftBorder + innerWidth, y, texX + leftBorder + innerTexWidth, texY, rightBorder, topBorder, depth);
        drawRegion(stack, x, y + topBorder + innerHeight, texX, texY + topBorder + innerTexHeight, leftBorder, bottomBorder, depth);
        drawRegion(stack, x + leftBorder + innerWidth, y + topBorder + innerHeight, texX + leftBorder + innerTexWidth, texY + topBorder + innerTexHeight, rightBorder, bottomBorder, depth);

        // One extra column runs only when there is a remainder, so i == stepX is reached only by
        // that partial tile.
        for (int i = 0; i < stepX + (stepX2 > 0 ? 1 : 0); i++) {
            drawRegion(stack, x + leftBorder + i * innerTexWidth, y, texX + leftBorder, texY, (i == stepX ? stepX2 : innerTexWidth), topBorder, depth);
            drawRegion(stack, x + leftBorder + i * innerTexWidth, y + topBorder + innerHeight, texX + leftBorder, texY + topBorder + innerTexHeight, (i == stepX ? stepX2 : innerTexWidth), bottomBorder, depth);
            // The centre is filled column by column, reusing the partial width and height on the
            // last column and row.
            for (int j = 0; j < stepY + (stepY2 > 0 ? 1 : 0); j++) {
                drawRegion(stack, x + leftBorder + i * innerTexWidth, y + topBorder + j * innerTexHeight, texX + leftBorder, texY + topBorder, (i == stepX ? stepX2 : innerTexWidth), (j == stepY ? stepY2 : innerTexHeight), depth);
            }
        }
        // Left and right edges are tiled per row, with the last row cut to stepY2.
        for (int j = 0; j < stepY + (stepY2 > 0 ? 1 : 0); j++) {
            drawRegion(stack, x, y + topBorder + j * innerTexHeight, texX, texY + topBorder, leftBorder, (j == stepY ? stepY2 : innerTexHeight), depth);
            drawRegion(stack, x + leftBorder + innerWidth, y + topBorder + j * innerTexHeight, texX + leftBorder + innerTexWidth, texY + topBorder, rightBorder, (j == stepY ? stepY2 : innerTexHeight), depth);
        }
    }

    public static void drawRegion(MatrixStack stack, int x, int y, int texX, int texY, int width, int height, int depth) {

        // Assumes a 256x256 texture; depth is passed in the slot that emitQuad uses as z.
        GuiDrawHelper.drawScaledRegion(stack, x, y, depth, texX, texY, width, height, 256, 256);

    }

    /**
     * pWidth is the z value, pX1Size and pX2Size are the quad size, pY2Size divides U and pY1Size
     * divides V.
     */
    public static void drawScaledRegion(MatrixStack stack, int pX, int pY, int pWidth, float pTexX, float pTexY, int pX1Size, int pX2Size, int pY1Size, int pY2Size) {

        GuiDrawHelper.drawQuadRegion(stack, pX, pX + pX1Size, pY, pY + pX2Size, pWidth, pX1Size, pX2Size, pTexX, pTexY, pY2Size, pY1Size);

    }

    /**
     * z is always 0; pY1Size and pY2Size are the source size, pY3Size and pY4Size the texture
     * size.
     */
    public static void drawScaledRegionAt(MatrixStack stack, int pX, int pY, int pX1Size, int pX2Size, float pTexX, float pTexY, int pY1Size, int pY2Size, int pY3Size, int pY4Size) {

        GuiDrawHelper.drawQuadRegion(stack, pX, pX + pX1Size, pY, pY + pX2Size, 0, pY1Size, pY2Size, pTexX, pTexY, pY3Size, pY4Size);

    }

    /**
     * The source region is the same size as the drawn quad, so nothing is stretched.
     */
    public static void drawScaledRegionSimple(MatrixStack stack, int pX, int pY, float pTexX, float pTexY, int pX1Size, int pX2Size, int pY1Size, int pY2Size) {

        GuiDrawHelper.drawScaledRegionAt(stack, pX, pY, pX1Size, pX2Size, pTexX, pTexY, pX1Size, pX2Size, pY1Size, pY2Size);

    }

    private static void drawQuadRegion(MatrixStack stack, int pX1, int pX2, int pY1, int pY2, int pWidth, int pX1Size, int pX2Size, float pTexX, float pTexY, int pY1Size, int pY2Size) {

        // UVs are normalised by texture size: texX 16 with width 8 on a 256 texture gives u from
        // 0.0625 to 0.09375.
        GuiDrawHelper.emitQuad(stack.getPose(), pX1, pX2, pY1, pY2, pWidth, (pTexX + 0.0F) / (float) pY1Size, (pTexX + (float) pX1Size) / (float) pY1Size, (pTexY + 0.0F) / (float) pY2Size, (pTexY + (float) pX2Size) / (float) pY2Size);

    }

    private static void emitQuad(Matrix4f pPose, int pX1, int pX2, int pY1, int pY2, int pWidth, float pX1Pos, float pX2Pos, float pY1Pos, float pY2Pos) {

        BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        // Vertices go bottom-left, bottom-right, top-right, top-left, and each call sends one quad
        // on its own.
        bufferbuilder.m_85982_(pPose, (float) pX1, (float) pY2, (float) pWidth).m_7421_(pX1Pos, pY2Pos).m_5752_();
        bufferbuilder.m_85982_(pPose, (float) pX2, (float) pY2, (float) pWidth).m_7421_(pX2Pos, pY2Pos).m_5752_();
        bufferbuilder.m_85982_(pPose, (float) pX2, (float) pY1, (float) pWidth).m_7421_(pX2Pos, pY1Pos).m_5752_();
        bufferbuilder.m_85982_(pPose, (float) pX1, (float) pY1, (float) pWidth).m_7421_(pX1Pos, pY1Pos).m_5752_();
        bufferbuilder.m_85721_();
        BufferUploader.m_85761_(bufferbuilder);

    }

}
