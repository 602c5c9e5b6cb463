// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import java.io.IOException;
import java.io.InputStream;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class SimpleTexture extends AbstractTexture {
	protected final ResourceLocation f_118129_;

	public SimpleTexture(ResourceLocation location) { f_118129_ = location; }

	public void m_6704_(ResourceManager manager) throws IOException {
		try (InputStream in = manager.m_142591_(f_118129_).m_6679_(); NativeImage image = NativeImage.m_85058_(in)) {
			// Only claims an id; the decoded image is never uploaded, unlike the game.
			m_117963_();
		}
	}
}
