// Stand-in for Minecraft 1.18.2 (com.mojang), written for this project.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix4f;
import net.minecraft.client.renderer.ShaderInstance;

public class VertexBuffer implements AutoCloseable {
	/** Vertices uploaded into vertex buffers since start. */
	public static long built;
	/** Vertices drawn from vertex buffers since start. */
	public static long drawn;
	private int count;
	private boolean closed;

	public void m_85925_(BufferBuilder builder) {
		count = builder.take();
		built += count;
	}

	public void m_166867_(Matrix4f modelView, Matrix4f projection, ShaderInstance shader) {
		if (closed) throw new IllegalStateException("VertexBuffer closed");
		if (shader == null) throw new NullPointerException("shader");
		drawn += count;
	}

	public void close() { closed = true; }
}
