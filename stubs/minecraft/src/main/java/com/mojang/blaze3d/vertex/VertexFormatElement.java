// Stand-in for Minecraft 1.18.2 (com.mojang), written for this project.
package com.mojang.blaze3d.vertex;

public class VertexFormatElement {
	public VertexFormatElement(int size) {}
}
