/*
 * Draws an ArmourItem's SkinPart in three ways: fitted into a screen rectangle, as a 16-unit icon,
 * or at a given light level. renderFitted and renderIcon first build one bounding box from the
 * part cubes (a hat counts only its first part) and from the texture layers of the skin type, then
 * scale and spin the model by the clock. Both then draw through renderWithLight. That method draws
 * the textured base body from static box models when the skin has elements, then each part shifted
 * by its cube offset. Coordinates are in model units, and 0.0625 converts them to render units.
 */
package eos.moe.armourers;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LightTexture;

public class ArmourRenderer {
	/**
	 * Built once in the static block and shared by every call; renderModel draws them with the
	 * skin's own texture.
	 */
	private static ModelPart headModel = new ModelPart(0, 0);
	private static ModelPart bodyModel;
	private static ModelPart leftArmModel;
	private static ModelPart rightArmModel;
	private static ModelPart leftLegModel;
	private static ModelPart rightLegModel;

	static {
		// The head spans y -8 to 0, the body 0 to 12 and the legs are placed at y 12, so the boxes
		// stack into one figure.
		headModel.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, 0.0F);
		bodyModel = new ModelPart(16, 16);
		bodyModel.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, 0.0F);
		rightArmModel = new ModelPart(40, 16);
		rightArmModel.addBox(-3.0F, -2.0F, -2.0F, 4, 12, 4, 0.0F);
		rightArmModel.setPos(-5.0F, 2.0F, 0.0F);
		leftArmModel = new ModelPart(40, 16);
		// The left limbs use the same texture offsets as the right ones, with mirror set.
		leftArmModel.mirror = true;
		leftArmModel.addBox(-1.0F, -2.0F, -2.0F, 4, 12, 4, 0.0F);
		leftArmModel.setPos(5.0F, 2.0F, 0.0F);
		rightLegModel = new ModelPart(0, 16);
		rightLegModel.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, 0.0F);
		rightLegModel.setPos(-1.9F, 12.0F, 0.0F);
		leftLegModel = new ModelPart(0, 16);
		leftLegModel.mirror = true;
		leftLegModel.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, 0.0F);
		leftLegModel.setPos(1.9F, 12.0F, 0.0F);
	}

	/**
	 * Fits the skin into the w by h area at x, y; draws nothing while the item has no SkinPart
	 * yet.
	 */
	public static void renderFitted(MatrixStack matrixStack, ArmourItem model, float x, float y, float w, float h) {
		SkinPart skin = model.getSkinPart();
		if (skin == null) {
			return;
		}
		float s = 0.0625F;
		ArrayList<BoundingBox> partBounds = new ArrayList<>();
		ArrayList<BoundingBox> layerBounds = new ArrayList<>();
		for (int i = 0; i < skin.getPartCount(); i++) {
			ArmourPart part = skin.getParts().get(i);
			// hats only count their first part
			if (skin.getType() != SkinType.HAT || i <= 0) {
				CubeBounds bounds = part.getBounds();
				Vector3 origin = part.getCube().getOffset();
				// Each part's bounds are moved by its cube offset, so they match where
				// renderWithLight draws that part.
				partBounds.add(new CubeBounds(bounds.getMinX() + origin.getX(), bounds.getMinY() + origin.getY(),
						bounds.getMinZ() + origin.getZ(), bounds.getWidth(), bounds.getHeight(), bounds.getDepth()));
			}
		}
		if (skin.hasElements()) {
			// Layer bounds are taken only when the skin has elements, the same case in which
			// renderModel draws the base body.
			for (SkinElement element : skin.getType().getElements()) {
				if ((element instanceof TextureLayer) && element.getBounds() != null) {
					layerBounds.add(element.getBounds());
				}
			}
		}
		// Start values of ±256 are replaced by the first box's extents.
		int minX = 256;
		int minY = 256;
		int minZ = 256;
		int maxX = -256;
		int maxY = -256;
		int maxZ = -256;
		for (BoundingBox box : partBounds) {
			minX = Math.min(minX, box.getMinX());
			minY = Math.min(minY, box.getMinY());
			minZ = Math.min(minZ, box.getMinZ());
			maxX = Math.max(maxX, box.getWidth() + box.getMinX());
			maxY = Math.max(maxY, box.getHeight() + box.getMinY());
			maxZ = Math.max(maxZ, box.getDepth() + box.getMinZ());
		}
		for (BoundingBox box : layerBounds) {
			minX = Math.min(minX, box.getMinX());
			minY = Math.min(minY, box.getMinY());
			minZ = Math.min(minZ, box.getMinZ());
			maxX = Math.max(maxX, box.getWidth() + box.getMinX());
			maxY = Math.max(maxY, box.getHeight() + box.getMinY());
			maxZ = Math.max(maxZ, box.getDepth() + box.getMinZ());
		}
		CubeBounds all = new CubeBounds(minX, minY, minZ, maxX - minX, maxY - minY, maxZ - minZ);
		matrixStack.push();
		// Width and depth both come to face the viewer as the model turns, so the larger of them
		// is fitted to w. Example: w=h=40 with a box 8 wide, 8 deep and 16 high gives min(40/8,
		// 40/16) = 2.5.
		float scale = Math.min(w / Math.max((float) (all.getWidth()), (float) (all.getDepth())),
				h / (float) (all.getHeight()));
		matrixStack.translate(x, y, 500.0F);
		// One degree per 10 ms, so a full turn takes 3.6 seconds.
		float rotation = (float) (System.currentTimeMillis() / 10.0 % 360.0);
		// The tilt is applied before the spin, so it stays fixed while the model turns under it.
		matrixStack.rotate(-30.0F, 1, 0, 0);
		matrixStack.rotate(rotation, 0, 1, 0);
		matrixStack.scale(10.0F, 10.0F, 10.0F);
		matrixStack.scale(scale, scale, scale);
		// Moves the box centre to the origin, so scaling and rotation happen about the centre.
		// Example: minX -4 with width 8 gives -(4 - 4) * s = 0.
		matrixStack.translate(-(all.getWidth() / 2.0F + all.getMinX()) * s, 0.0F, 0.0F);
		matrixStack.translate(0.0F, -(all.getHeight() / 2.0F + all.getMinY()) * s, 0.0F);
		matrixStack.translate(0.0F, 0.0F, -(all.getDepth() / 2.0F + all.getMinZ()) * s);
		render(matrixStack, model);
		matrixStack.pop();
	}

	public static void render(MatrixStack matrixStack, ArmourItem model) {
		renderWithLight(matrixStack, model, 15728880);
	}

	/**
	 * A null skin draws nothing. Each part gets its own push and pop, so one part's offset does
	 * not carry over to the next.
	 */
	public static void renderWithLight(MatrixStack matrixStack, ArmourItem model, int light) {
		SkinPart skin = model.getSkinPart();

		if (skin != null) {
			if (skin.hasElements()) {
				renderModel(matrixStack, skin, light);
			}
			for (ArmourPart part : skin.getParts()) {
				matrixStack.push();
				Vector3 origin = part.getCube().getOffset();
				matrixStack.translate(origin.getX() * 0.0625F, origin.getY() * 0.0625F, origin.getZ() * 0.0625F);
				PartRenderer.render(matrixStack, part, light);
				matrixStack.pop();
			}
		}
	}

	/**
	 * Calling getTextureId first makes ArmourTexture upload its image on first use, so the texture
	 * id read on the next lines has content.
	 */
	private static void renderModel(MatrixStack matrixStack, SkinPart skin, int light) {
		matrixStack.push();
		ArmourTexture texture = skin.texture;
		texture.getTextureId();
		float r = 1.0F;
		float g = 1.0F;
		float b = 1.0F;
		float a = 1.0F;
		LightTexture lightTexture = Minecraft.m_91087_().f_91063_.m_109154_();
		RenderSystem.m_157427_(GameRenderer::m_172679_);
		RenderSystem.m_157429_(r, g, b, a);
		RenderSystem.m_157453_(0, texture.m_117963_());
		RenderSystem.m_69464_();
		RenderSystem.m_69482_();
		lightTexture.m_109896_();
		Tesselator tessellator = Tesselator.m_85913_();
		BufferBuilder bufferBuilder = tessellator.m_85915_();
		bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85812_);

		// Types with no branch here, such as HAT, begin and end an empty buffer; LOWER_BODY and
		// LEGS draw the same two legs.
		if (SkinType.HEAD.equals(skin.getType())) {
			headModel.render(matrixStack, bufferBuilder, light, 0, r, g, b, a);
		} else if (SkinType.TORSO.equals(skin.getType())) {
			bodyModel.render(matrixStack, bufferBuilder, light, 0, r, g, b, a);
			leftArmModel.render(matrixStack, bufferBuilder, light, 0, r, g, b, a);
			rightArmModel.render(matrixStack, bufferBuilder, light, 0, r, g, b, a);
		} else if (SkinType.LOWER_BODY.equals(skin.getType())) {
			leftLegModel.render(matrixStack, bufferBuilder, light, 0, r, g, b, a);
			rightLegModel.render(matrixStack, bufferBuilder, light, 0, r, g, b, a);
		} else if (SkinType.LEGS.equals(skin.getType())) {
			leftLegModel.render(matrixStack, bufferBuilder, light, 0, r, g, b, a);
			rightLegModel.render(matrixStack, bufferBuilder, light, 0, r, g, b, a);
		} else if (SkinType.FULL.equals(skin.getType())) {
			headModel.render(matrixStack, bufferBuilder, light, 0, r, g, b, a);
			bodyModel.render(matrixStack, bufferBuilder, light, 0, r, g, b, a);
			leftArmModel.render(matrixStack, bufferBuilder, light, 0, r, g, b, a);
			rightArmModel.render(matrixStack, bufferBuilder, light, 0, r, g, b, a);
			leftLegModel.render(matrixStack, bufferBuilder, light, 0, r, g, b, a);
			rightLegModel.render(matrixStack, bufferBuilder, light, 0, r, g, b, a);
		}
		tessellator.m_85914_();
		RenderSystem.m_69481_();
		lightTexture.m_109891_();
		matrixStack.pop();
	}

	/**
	 * Same bounds as renderFitted, fitted into 16 units. Only the vertical centre is shifted, so
	 * the icon turns about the model's own X and Z origin. Example: a box 32 high and 8 wide gives
	 * min(16/8, 16/32) = 0.5.
	 */
	public static void renderIcon(MatrixStack matrixStack, ArmourItem model, int light) {
		SkinPart skin = model.getSkinPart();
		if (skin == null) {
			return;
		}
		float s = 0.0625F;
		ArrayList<BoundingBox> partBounds = new ArrayList<>();
		ArrayList<BoundingBox> layerBounds = new ArrayList<>();
		for (int i = 0; i < skin.getPartCount(); i++) {
			ArmourPart part = skin.getParts().get(i);
			// hats only count their first part
			if (skin.getType() != SkinType.HAT || i <= 0) {
				CubeBounds bounds = part.getBounds();
				Vector3 origin = part.getCube().getOffset();
				partBounds.add(new CubeBounds(bounds.getMinX() + origin.getX(), bounds.getMinY() + origin.getY(),
						bounds.getMinZ() + origin.getZ(), bounds.getWidth(), bounds.getHeight(), bounds.getDepth()));
			}
		}
		if (skin.hasElements()) {
			for (SkinElement element : skin.getType().getElements()) {
				if ((element instanceof TextureLayer) && element.getBounds() != null) {
					layerBounds.add(element.getBounds());
				}
			}
		}
		int minX = 256;
		int minY = 256;
		int minZ = 256;
		int maxX = -256;
		int maxY = -256;
		int maxZ = -256;
		for (BoundingBox box : partBounds) {
			minX = Math.min(minX, box.getMinX());
			minY = Math.min(minY, box.getMinY());
			minZ = Math.min(minZ, box.getMinZ());
			maxX = Math.max(maxX, box.getWidth() + box.getMinX());
			maxY = Math.max(maxY, box.getHeight() + box.getMinY());
			maxZ = Math.max(maxZ, box.getDepth() + box.getMinZ());
		}
		for (BoundingBox box : layerBounds) {
			minX = Math.min(minX, box.getMinX());
			minY = Math.min(minY, box.getMinY());
			minZ = Math.min(minZ, box.getMinZ());
			maxX = Math.max(maxX, box.getWidth() + box.getMinX());
			maxY = Math.max(maxY, box.getHeight() + box.getMinY());
			maxZ = Math.max(maxZ, box.getDepth() + box.getMinZ());
		}
		CubeBounds all = new CubeBounds(minX, minY, minZ, maxX - minX, maxY - minY, maxZ - minZ);
		matrixStack.push();
		float scale = Math.min(16.0F / Math.max((float) (all.getWidth()), (float) (all.getDepth())),
				16.0F / (float) (all.getHeight()));
		matrixStack.translate(0.0D, 0.5D, 0.0D);
		// The negative Y scale flips the model vertically.
		matrixStack.scale(scale, -scale, scale);
		matrixStack.rotate((float) (System.currentTimeMillis() / 10.0 % 360.0), 0, 1, 0);
		matrixStack.translate(0.0F, -(all.getHeight() / 2.0F + all.getMinY()) * s, 0.0F);
		renderWithLight(matrixStack, model, light);
		matrixStack.pop();
	}
}
