// Stand-in for Minecraft 1.18.2 (com.mojang), written for this project.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
	/** Vertices drawn at once (not kept in a VertexBuffer). */
	public static long drawn;

	public static void m_85761_(BufferBuilder builder) { drawn += builder.take(); }
}
