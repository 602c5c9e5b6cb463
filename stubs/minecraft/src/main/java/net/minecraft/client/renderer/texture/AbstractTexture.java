// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.TextureUtil;
import java.io.IOException;
import net.minecraft.server.packs.resources.ResourceManager;

public abstract class AbstractTexture implements AutoCloseable {
	protected int f_117950_ = -1;

	public int m_117963_() {
		if (f_117950_ == -1) f_117950_ = TextureUtil.m_85280_();
		return f_117950_;
	}

	/**
	 * Only forgets the id; the game also deletes the GL texture.
	 */
	public void m_117964_() { f_117950_ = -1; }

	public abstract void m_6704_(ResourceManager manager) throws IOException;

	public void close() {}
}
