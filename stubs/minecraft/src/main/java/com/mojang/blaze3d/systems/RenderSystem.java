// Stand-in for Minecraft 1.18.2 (com.mojang), written for this project.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.pipeline.RenderCall;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Matrix4f;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/** Draws nothing; keeps the shader, the model-view stack and the render-thread check. */
public class RenderSystem {
	private static final PoseStack modelViewStack = new PoseStack();
	/**
	 * The projection stays the identity matrix, since nothing in this stub sets it.
	 */
	private static final Matrix4f projection = new Matrix4f();
	private static ShaderInstance shader;

	public static boolean m_69587_() { return Minecraft.m_91087_().isSameThread(); }
	public static void m_69879_(RenderCall call) { Minecraft.m_91087_().tell(call::execute); }
	public static void m_157427_(Supplier<ShaderInstance> s) { shader = s.get(); }
	public static ShaderInstance m_157196_() { return shader; }
	public static PoseStack m_157191_() { return modelViewStack; }
	public static Matrix4f m_157190_() { return modelViewStack.m_85850_().m_85861_(); }
	public static Matrix4f m_157192_() { return projection; }
	public static void m_157456_(int unit, ResourceLocation loc) { Minecraft.m_91087_().m_91097_().m_118506_(loc); }
	/**
	 * These bodies are empty, so no render state changes here, unlike the game's RenderSystem.
	 */
	public static void m_157453_(int unit, int id) {}
	public static void m_69396_(int id) {}
	public static void m_157429_(float r, float g, float b, float a) {}
	public static void m_157182_() {}
	public static void m_69493_() {}
	public static void m_69464_() {}
	public static void m_69481_() {}
	public static void m_69482_() {}
	public static void m_69465_() {}
	public static void m_69478_() {}
	public static void m_69461_() {}
	public static void m_69405_(int src, int dst) {}
	public static void m_69411_(int src, int dst, int srcA, int dstA) {}
}
