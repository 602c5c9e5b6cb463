/*
 * Shared helper that fills one BufferBuilder with cube vertices and turns it into a VertexBuffer.
 * Calls must go begin, then addVertex any number of times, then build; instance is null until init
 * runs.
 */
package eos.moe.armourers;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexBuffer;
import com.mojang.blaze3d.vertex.VertexFormat;

public class CubeBuilder {
	public static CubeBuilder instance;
	private BufferBuilder builder;

	public static void init() {
		instance = new CubeBuilder();
	}

	private CubeBuilder() {
	}

	public VertexBuffer build() {
		builder.m_85721_();
		VertexBuffer vertexBuffer = new VertexBuffer();
		vertexBuffer.m_85925_(builder);
		return vertexBuffer;
	}

	public void begin(int size) {
		RenderSystem.m_69493_();
		// The capacity is six times the count passed in; CubeRenderer passes the layer's mixer
		// count.
		builder = new BufferBuilder(size * 6);
		builder.m_166779_(VertexFormat.Mode.QUADS, CubeRenderer.vertexFormat);
	}

	/**
	 * Colour bytes are masked with 255, so a byte stored as -1 becomes 255 rather than a negative
	 * channel.
	 */
	public void addVertex(double x, double y, double z, byte r, byte g, byte b, byte a, double u, double v,
			float nx, float ny, float nz) {
		builder.m_5483_((float) x, (float) y, (float) z);
		builder.m_6122_(r & 255, g & 255, b & 255, a & 255);
		builder.m_7421_((float) u, (float) v);
		builder.m_5601_(nx, ny, nz);
		builder.m_5752_();
	}
}
