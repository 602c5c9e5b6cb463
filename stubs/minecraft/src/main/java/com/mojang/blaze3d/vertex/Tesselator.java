// Stand-in for Minecraft 1.18.2 (com.mojang), written for this project.
package com.mojang.blaze3d.vertex;

public class Tesselator {
	private static final Tesselator INSTANCE = new Tesselator();
	/**
	 * The capacity is ignored; the builder stores no vertex data.
	 */
	private final BufferBuilder builder = new BufferBuilder(2097152);

	public static Tesselator m_85913_() { return INSTANCE; }

	public BufferBuilder m_85915_() { return builder; }

	public void m_85914_() {
		builder.m_85721_();
		BufferUploader.m_85761_(builder);
	}
}
