// Stand-in for Minecraft 1.18.2 (com.mojang), written for this project.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;

/** Only endVertex counts; the other parts of a vertex are taken and dropped. */
public interface VertexConsumer {
	VertexConsumer m_5483_(double x, double y, double z);
	void m_5752_();
	default VertexConsumer m_85982_(Matrix4f m, float x, float y, float z) { return m_5483_(x, y, z); }
	default VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
	default VertexConsumer m_85950_(float r, float g, float b, float a) { return this; }
	default VertexConsumer m_7421_(float u, float v) { return this; }
	default VertexConsumer m_86008_(int overlay) { return this; }
	default VertexConsumer m_85969_(int light) { return this; }
	default VertexConsumer m_5601_(float x, float y, float z) { return this; }
	default VertexConsumer m_85977_(Matrix3f m, float x, float y, float z) { return this; }
}
