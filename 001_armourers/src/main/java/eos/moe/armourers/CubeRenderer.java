/*
 * Draws an ArmourPart's cube layers through a custom shader. renderCube sets up render state and
 * loops over two layer indices, or four when all layers are shown. renderPart builds each layer's
 * VertexBuffer once through CubeBuilder and keeps it in the part's ModelLayers, then sets the
 * shader uniforms and draws. shader must hold a shader before any draw.
 */
package eos.moe.armourers;

import com.google.common.collect.ImmutableMap;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.blaze3d.vertex.VertexFormatElement;
import com.mojang.math.Matrix3f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class CubeRenderer {
	public static CubeRenderer instance = new CubeRenderer();
	/**
	 * The element order matches CubeBuilder.addVertex: position, colour, UV, normal, then padding.
	 */
	public static VertexFormat vertexFormat = new VertexFormat(ImmutableMap.<String, VertexFormatElement>builder()
			.put("Position", DefaultVertexFormat.f_85804_).put("Color", DefaultVertexFormat.f_85805_)
			.put("UV0", DefaultVertexFormat.f_85806_).put("Normal", DefaultVertexFormat.f_85809_)
			.put("Padding", DefaultVertexFormat.f_85810_).build());
	public ShaderInstance shader;
	private Minecraft minecraft;

	public CubeRenderer() {
		minecraft = Minecraft.m_91087_();
	}

	public void reload() {
	}

	public void renderCube(MatrixStack matrixStack, ArmourPart part, int light) {
		ModelLayers layers = part.getLayers();
		boolean allLayers = RenderOptions.renderAllLayers();
		// Indices 0 and 1 by default; renderAllLayers doubles end to 4, and indices at or past
		// layers.length are skipped.
		byte start = 0;
		int end = start + 2;

		if (allLayers) {
			end += end;
		}

		Matrix3f matrix = matrixStack.getNormal();
		PoseStack poseStack = RenderSystem.m_157191_();
		poseStack.m_85836_();
		poseStack.m_166854_(matrixStack.getPose());
		RenderSystem.m_157182_();
		TextureBinder.load("cube.png");
		RenderSystem.m_69464_();
		RenderSystem.m_69482_();
		RenderSystem.m_69493_();
		RenderSystem.m_157427_(() -> {
			return shader;
		});
		RenderSystem.m_157456_(0, new ResourceLocation("dragonarmourers", "cube.png"));
		RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
		boolean fullBright = true;
		// Example with allLayers false: i=0 draws with the caller's light, i=1 with 15728880.
		for (int i = start; i < end; i++) {
			// odd layers are drawn at full brightness
			fullBright = i % 2 == 1;
			if (i >= layers.layers.length) {
				continue;
			}
			// Even layers use the light passed in.
			renderPart(layers, i, matrix, fullBright ? 15728880 : light);
		}
		RenderSystem.m_69465_();
		poseStack.m_85849_();
		RenderSystem.m_157182_();
	}

	private void renderPart(ModelLayers layers, int i, Matrix3f matrix, int light) {
		// The buffer is built on first use and kept, and each mixer's apply runs between begin and
		// build.
		if (layers.buffers[i] == null) {
			CubeBuilder builder = CubeBuilder.instance;
			builder.begin(layers.layers[i].size());
			for (ColorMixer mixer : layers.layers[i]) {
				mixer.apply();
			}
			layers.buffers[i] = builder.build();
		}
		shader.m_173348_("NormalViewMat").m_200759_(matrix);
		shader.m_173348_("UV1").m_142326_(0, 0);
		// The light is split into its low and high 16 bits. Example: 0x00A00050 gives 0x50 (80)
		// and 0xA0 (160).
		shader.m_173348_("UV2").m_142326_(light & 0xFFFF, light >> 16 & 0xFFFF);
		LightTexture lightTexture = Minecraft.m_91087_().f_91063_.m_109154_();
		lightTexture.m_109896_();
		layers.buffers[i].m_166867_(RenderSystem.m_157190_(), RenderSystem.m_157192_(), RenderSystem.m_157196_());
		lightTexture.m_109891_();
	}
}
