// Stand-in for Minecraft 1.18.2 (com.mojang), written for this project.
package com.mojang.blaze3d.vertex;

import com.google.common.collect.ImmutableMap;

public class VertexFormat {
	public VertexFormat(ImmutableMap<String, VertexFormatElement> elements) {}

	public enum Mode { LINES, TRIANGLES, QUADS }
}
