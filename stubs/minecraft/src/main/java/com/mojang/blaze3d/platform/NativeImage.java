// Stand-in for Minecraft 1.18.2 (com.mojang), written for this project.
package com.mojang.blaze3d.platform;

import com.mojang.blaze3d.systems.RenderSystem;
import java.awt.image.BufferedImage;
import java.io.*;
import javax.imageio.ImageIO;

/** An image in memory; upload checks the thread and the image, and draws nothing. */
public final class NativeImage implements AutoCloseable {
	private BufferedImage image;

	private NativeImage(BufferedImage image) { this.image = image; }

	public static NativeImage m_85058_(InputStream in) throws IOException {
		BufferedImage img = ImageIO.read(in);
		if (img == null) throw new IOException("Could not load image: not a PNG");
		return new NativeImage(img);
	}

	public int m_84982_() { return alive().getWidth(); }

	public int m_85084_() { return alive().getHeight(); }

	public byte[] m_85121_() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(alive(), "png", out);
		return out.toByteArray();
	}

	/**
	 * Apart from these checks and the optional close, nothing happens; the game's version also
	 * copies the pixels into the bound texture.
	 */
	public void m_85013_(int level, int x, int y, int skipX, int skipY, int w, int h, boolean blur, boolean clamp, boolean mipmap, boolean autoClose) {
		if (!RenderSystem.m_69587_()) throw new IllegalStateException("Rendersystem called from wrong thread");
		if (x + w > alive().getWidth() || y + h > image.getHeight()) throw new IllegalArgumentException("Upload exceeds image");
		if (autoClose) close();
	}

	private BufferedImage alive() {
		if (image == null) throw new IllegalStateException("Image is not allocated.");
		return image;
	}

	public void close() { image = null; }
}
