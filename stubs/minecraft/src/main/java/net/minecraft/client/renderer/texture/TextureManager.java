// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

/** Keeps the registered textures; a texture that fails to load is reported once, as the game logs it. */
public class TextureManager {
	private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();
	private final ResourceManager resources;

	public TextureManager(ResourceManager resources) { this.resources = resources; }

	public void m_118495_(ResourceLocation location, AbstractTexture texture) {
		try {
			texture.m_6704_(resources);
		} catch (IOException | RuntimeException e) {
			Minecraft.m_91087_().report("warning: failed to load texture " + location + ": " + e);
		}
		AbstractTexture old = byPath.put(location, texture);
		if (old != null && old != texture) old.m_117964_();
	}

	public AbstractTexture m_118506_(ResourceLocation location) {
		AbstractTexture t = byPath.get(location);
		if (t == null) m_118495_(location, t = new SimpleTexture(location));
		return t;
	}

	public void m_118513_(ResourceLocation location) {
		AbstractTexture t = byPath.remove(location);
		if (t != null) t.m_117964_();
	}
}
