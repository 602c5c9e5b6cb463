/*
 * Draws textured GUI quads from a texture onto the screen, transformed by a pose matrix. The
 * public entry points differ only in how they fill in depth, texture size and source size. All of
 * them end in drawQuadRegion, which turns pixel texture coordinates into 0–1 UVs, and then
 * emitQuad, which builds and uploads one four-vertex quad per call. drawTiledFrame builds a
 * resizable frame out of many such regions, so a large frame issues many separate uploads.
 */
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
     * Uses the same border thickness on all four sides by passing border as top, bottom, left and
     * right to drawTiledFrame.
     */
    public static void drawFramedRect(MatrixStack stack, int x, int y, int texX, int texY, int width, int height, int texWidth, int texHeight, int border, int depth) {

        GuiDrawHelper.drawTiledFrame(stack, x, y, texX, texY, width, height, texWidth, texHeight, border, border, border, border, depth);

    }

    // Draws a 9-slice frame: fixed corners, edges and centre tiled from the texture's inner region
    public static void drawTiledFrame(MatrixStack stack, int x, int y, int texX, int texY, int width, int height, int texWidth, int texHeight, int topBorder, int bottomBorder, int leftBorder, int rightBorder, int depth) {

        // Render state is set once here, before any region is drawn; none of the helpers below set
        // any of their own.
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_69478_();
        RenderSystem.m_69411_(770, 771, 1, 0);
        RenderSystem.m_157427_(GameRenderer::m_172817_);

        // The inner texture size is the tile repeated across the middle. It must be positive,
        // because it is the divisor below and a zero value makes the integer division throw
        // ArithmeticException.
        int innerTexWidth = texWidth - leftBorder - rightBorder;
        int innerTexHeight = texHeight - topBorder - bottomBorder;
        int innerWidth = width - leftBorder - rightBorder;
        int innerHeight = height - topBorder - bottomBorder;
        // Whole tiles and leftover pixels per axis. Example: width 100, left and right borders 4
        // and texWidth 40 give innerWidth 92 and innerTexWidth 32, so stepX is 2 and stepX2 is 28:
        // columns sit at offsets 0, 32 and 64, and the last one is 28 wide.
        int stepX = innerWidth / innerTexWidth;
        int stepX2 = innerWidth % innerTexWidth;
        int stepY = innerHeight / innerTexHeight;
        int stepY2 = innerHeight % innerTexHeight;

        // Corners are drawn once at their own size. The right and bottom ones are placed just past
        // the stretched inner area and sampled just past the inner texture area.
        drawRegion(stack, x, y, texX, texY, leftBorder, topBorder, depth);
        drawRegion(stack, x + leftBorder + innerWidth, y, texX + leftBorder + innerTexWidth, texY, rightBorder, topBorder, depth);
        drawRegion(stack, x, y + topBorder + innerHeight, texX, texY + topBorder + innerTexHeight, leftBorder, bottomBorder, depth);
        drawRegion(stack, x + leftBorder + innerWidth, y + topBorder + innerHeight, texX + leftBorder + innerTexWidth, texY + topBorder + innerTexHeight, rightBorder, bottomBorder, depth);

        // One extra pass is added only when a remainder exists; on that pass i equals stepX and
        // the strip is cut to stepX2. When the width divides evenly, i never reaches stepX.
        for (int i = 0; i < stepX + (stepX2 > 0 ? 1 : 0); i++) {
            drawRegion(stack, x + leftBorder + i * innerTexWidth, y, texX + leftBorder, texY, (i == stepX ? stepX2 : innerTexWidth), topBorder, depth);
            drawRegion(stack, x + leftBorder + i * innerTexWidth, y + topBorder + innerHeight, texX + leftBorder, texY + topBorder + innerTexHeight, (i == stepX ? stepX2 : innerTexWidth), bottomBorder, depth);
            // Centre tiles for this column, cut to stepY2 on the last row in the same way.
            for (int j = 0; j < stepY + (stepY2 > 0 ? 1 : 0); j++) {
                drawRegion(stack, x + leftBorder + i * innerTexWidth, y + topBorder + j * innerTexHeight, texX + leftBorder, texY + topBorder, (i == stepX ? stepX2 : innerTexWidth), (j == stepY ? stepY2 : innerTexHeight), depth);
            }
        }
        // Left and right edges are tiled only vertically, since their width is the fixed border.
        for (int j = 0; j < stepY + (stepY2 > 0 ? 1 : 0); j++) {
            drawRegion(stack, x, y + topBorder + j * innerTexHeight, texX, texY + topBorder, leftBorder, (j == stepY ? stepY2 : innerTexHeight), depth);
            drawRegion(stack, x + leftBorder + innerWidth, y + topBorder + j * innerTexHeight, texX + leftBorder + innerTexWidth, texY + topBorder, rightBorder, (j == stepY ? stepY2 : innerTexHeight), depth);
        }
    }

    public static void drawRegion(MatrixStack stack, int x, int y, int texX, int texY, int width, int height, int depth) {

        // Assumes a 256 by 256 texture and draws the region at its source size, using depth as z.
        GuiDrawHelper.drawScaledRegion(stack, x, y, depth, texX, texY, width, height, 256, 256);

    }

    /**
     * The texture height comes before the texture width.
     */
    public static void drawScaledRegion(MatrixStack stack, int pX, int pY, int pZ, float pTexX, float pTexY, int pWidth, int pHeight, int pTexHeight, int pTexWidth) {

        // Screen size and source size are the same here, so the region is drawn unscaled; the
        // texture height and width are put back into width-then-height order for drawQuadRegion.
        GuiDrawHelper.drawQuadRegion(stack, pX, pX + pWidth, pY, pY + pHeight, pZ, pWidth, pHeight, pTexX, pTexY, pTexWidth, pTexHeight);

    }

    /**
     * z is always 0.
     */
    public static void drawScaledRegionAt(MatrixStack stack, int pX, int pY, int pWidth, int pHeight, float pTexX, float pTexY, int pSrcWidth, int pSrcHeight, int pTexWidth, int pTexHeight) {

        // The screen rectangle comes from pWidth and pHeight while the sampled area comes from
        // pSrcWidth and pSrcHeight, so any mismatch stretches or shrinks the region.
        GuiDrawHelper.drawQuadRegion(stack, pX, pX + pWidth, pY, pY + pHeight, 0, pSrcWidth, pSrcHeight, pTexX, pTexY, pTexWidth, pTexHeight);

    }

    public static void drawScaledRegionSimple(MatrixStack stack, int pX, int pY, float pTexX, float pTexY, int pWidth, int pHeight, int pTexWidth, int pTexHeight) {

        // Passes the on-screen size again as the source size, giving a 1:1 draw at depth 0.
        GuiDrawHelper.drawScaledRegionAt(stack, pX, pY, pWidth, pHeight, pTexX, pTexY, pWidth, pHeight, pTexWidth, pTexHeight);

    }

    private static void drawQuadRegion(MatrixStack stack, int pX1, int pX2, int pY1, int pY2, int pZ, int pSrcWidth, int pSrcHeight, float pTexX, float pTexY, int pTexWidth, int pTexHeight) {

        // UVs are pixel positions divided by texture size. Example: texX 162, source width 18 and
        // texture width 256 give u from 0.6328125 to 0.703125.
        GuiDrawHelper.emitQuad(stack.getPose(), pX1, pX2, pY1, pY2, pZ, (pTexX + 0.0F) / pTexWidth, (pTexX + pSrcWidth) / pTexWidth, (pTexY + 0.0F) / pTexHeight, (pTexY + pSrcHeight) / pTexHeight);

    }

    private static void emitQuad(Matrix4f pPose, int pX1, int pX2, int pY1, int pY2, int pZ, float pMinU, float pMaxU, float pMinV, float pMaxV) {

        // Each call starts a fresh quad buffer and uploads it at the end, so every region becomes
        // its own draw.
        BufferBuilder bufferbuilder = Tesselator.m_85913_().m_85915_();
        bufferbuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
        // Vertices go bottom-left, bottom-right, top-right, top-left, with pY2 as the lower edge.
        // Each position is transformed by pPose and paired with the matching corner of the UV
        // range.
        bufferbuilder.m_85982_(pPose, pX1, pY2, pZ).m_7421_(pMinU, pMaxV).m_5752_();
        bufferbuilder.m_85982_(pPose, pX2, pY2, pZ).m_7421_(pMaxU, pMaxV).m_5752_();
        bufferbuilder.m_85982_(pPose, pX2, pY1, pZ).m_7421_(pMaxU, pMinV).m_5752_();
        bufferbuilder.m_85982_(pPose, pX1, pY1, pZ).m_7421_(pMinU, pMinV).m_5752_();
        bufferbuilder.m_85721_();
        // The builder is passed to BufferUploader only after all four vertices have been added.
        BufferUploader.m_85761_(bufferbuilder);

    }

}
