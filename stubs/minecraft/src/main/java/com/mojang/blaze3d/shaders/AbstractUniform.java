// Stand-in for Minecraft 1.18.2 (com.mojang), written for this project.
package com.mojang.blaze3d.shaders;

import com.mojang.math.Matrix3f;

public class AbstractUniform {
	public void m_142326_(int x, int y) {}
	public void m_200759_(Matrix3f m) {}
}
