// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

/** A model part with its visible flag and named children (made on first use); no cubes. */
public final class ModelPart {
	public boolean f_104207_ = true;
	private final Map<String, ModelPart> children = new HashMap<>();

	public ModelPart m_171324_(String name) { return children.computeIfAbsent(name, n -> new ModelPart()); }
}
