// Stand-in for Minecraft 1.18.2 (com.mojang), written for this project.
package com.mojang.blaze3d.vertex;

import com.google.common.collect.ImmutableMap;

public class VertexFormat {
	private final ImmutableMap<String, VertexFormatElement> elements;

	public VertexFormat(ImmutableMap<String, VertexFormatElement> elements) { this.elements = elements; }

	public ImmutableMap<String, VertexFormatElement> getElementMapping() { return elements; }

	public enum Mode { LINES, TRIANGLES, QUADS }
}
