// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.renderer;

public class LightTexture {
	public void m_109896_() {}

	public void m_109891_() {}
}
