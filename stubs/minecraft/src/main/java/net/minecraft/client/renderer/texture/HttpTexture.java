// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;
import net.minecraft.resources.ResourceLocation;

/** A downloaded player skin; the stand-in downloads nothing. */
public class HttpTexture extends SimpleTexture {
	private boolean f_117999_;

	public HttpTexture(ResourceLocation fallback) { super(fallback); }

	private void loadCallback(NativeImage image) { f_117999_ = true; }
}
