// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.renderer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.shaders.AbstractUniform;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.io.*;
import java.nio.charset.StandardCharsets;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

/** Reads shaders/core/<name>.json and checks that its vertex and fragment programs exist; compiles nothing. */
public class ShaderInstance {
	private static final AbstractUniform DUMMY = new AbstractUniform();
	private final String name;
	private final VertexFormat format;

	public ShaderInstance(ResourceProvider provider, ResourceLocation location, VertexFormat format) throws IOException {
		this.name = location.toString();
		this.format = format;
		JsonObject json;
		try (Reader r = new InputStreamReader(provider.m_142591_(new ResourceLocation(location.m_135827_(), "shaders/core/" + location.m_135815_() + ".json")).m_6679_(), StandardCharsets.UTF_8)) {
			json = JsonParser.parseReader(r).getAsJsonObject();
		} catch (RuntimeException e) {
			throw new IOException("Invalid shader " + name + ": " + e.getMessage(), e);
		}
		for (String[] kind : new String[][] {{"vertex", ".vsh"}, {"fragment", ".fsh"}}) {
			if (!json.has(kind[0])) throw new IOException("Shader " + name + " names no " + kind[0] + " program");
			ResourceLocation program = new ResourceLocation(json.get(kind[0]).getAsString());
			String ns = json.get(kind[0]).getAsString().contains(":") ? program.m_135827_() : location.m_135827_();
			provider.m_142591_(new ResourceLocation(ns, "shaders/core/" + program.m_135815_() + kind[1])).m_6679_().close();
		}
	}

	/**
	 * Gives one shared uniform for every name, declared or not; the game hands out the shader's
	 * own uniforms.
	 */
	public AbstractUniform m_173348_(String uniform) { return DUMMY; }
}
