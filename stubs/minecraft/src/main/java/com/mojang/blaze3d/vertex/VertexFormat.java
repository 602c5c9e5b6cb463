// Stand-in for Minecraft 1.18.2 (com.mojang), written for this project.
package com.mojang.blaze3d.vertex;

import com.google.common.collect.ImmutableMap;

public class VertexFormat {
	private final ImmutableMap<?, ?> elements;

	/** The game takes ImmutableMap<String, VertexFormatElement>; the mod passes an untyped builder's map. */
	public VertexFormat(ImmutableMap<?, ?> elements) { this.elements = elements; }

	public ImmutableMap<?, ?> getElementMapping() { return elements; }

	public enum Mode { LINES, TRIANGLES, QUADS }
}
