// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.renderer;

public class GameRenderer {
	private final LightTexture lightTexture = new LightTexture();

	public LightTexture m_109154_() { return lightTexture; }

	/** The game's own shaders are not loaded by the stand-in. */
	public static ShaderInstance m_172817_() { return null; }

	public static ShaderInstance m_172679_() { return null; }
}
