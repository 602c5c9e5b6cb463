// Stand-in for Minecraft 1.18.2 (com.mojang), written for this project.
package com.mojang.blaze3d.platform;

import com.mojang.blaze3d.systems.RenderSystem;

public class TextureUtil {
	private static int nextId = 1;

	public static int m_85280_() { return nextId++; }

	/**
	 * Only checks the thread; no texture storage is allocated.
	 */
	public static void m_85287_(int id, int mipmap, int width, int height) {
		if (!RenderSystem.m_69587_()) throw new IllegalStateException("Rendersystem called from wrong thread");
	}
}
