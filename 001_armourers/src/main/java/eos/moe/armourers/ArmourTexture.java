/*
 * Holds a skin-sized ARGB image and turns it into a GPU texture. paint fills the image from a
 * SkinPart's pixel array: pixels whose type has a source are blended with that source's lookup
 * colours and the part's tint, and transparent pixels and index 1 to 8 pixels are copied.
 * getTextureId encodes the image to PNG, decodes it into a NativeImage and uploads it, only while
 * f_117950_ is -1, then binds it. paint must therefore run before the first getTextureId.
 */
package eos.moe.armourers;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.platform.TextureUtil;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.server.packs.resources.ResourceManager;

import org.apache.commons.io.IOUtils;

public class ArmourTexture extends AbstractTexture {
	private BufferedImage image;

	public ArmourTexture() {
		image = new BufferedImage(SkinSize.width, SkinSize.height, BufferedImage.TYPE_INT_ARGB);
	}

	/**
	 * Empty: the image comes from paint, not from resources.
	 */
	public void m_6704_(ResourceManager pResourceManager) throws IOException {
	}

	public void paint(SkinPart skinPart) {
		for (int x = 0; x < SkinSize.width; ++x) {
			for (int y = 0; y < SkinSize.height; ++y) {
				// Row-major index. Example: with a width of 64, pixel (3, 2) reads index 3 + 2 *
				// 64 = 131.
				int color = skinPart.getPixels()[x + y * SkinSize.width];
				PixelType type = PixelTypes.of(color);
				// Pixels matching no branch keep whatever the image already held.
				if (type == PixelTypes.TRANSPARENT) {
					image.setRGB(x, y, ColorUtils.clamp(color, 0, 255));
				} else if (type.getSource() != null) {
					color = blendColor(SkinSettings.lookup.get(type.getSource()), color, type.getIndex(), skinPart);
					image.setRGB(x, y, ColorUtils.clamp(color, 0, 255));
				} else if (type.getIndex() >= 1 & type.getIndex() <= 8) {
					image.setRGB(x, y, ColorUtils.clamp(color, 0, 255));
				}
			}
		}
	}

	/**
	 * Only the RGB bytes go into the mix; adding -16777216 sets the alpha byte to 255. Example:
	 * output {10, 20, 30} gives 0xFF0A141E. Without a SkinPart the tint is 127 on each channel.
	 */
	private int blendColor(byte[] colors, int color, int tintIndex, SkinPart skinPart) {
		byte r = (byte) (color >>> 16 & 255);
		byte g = (byte) (color >>> 8 & 255);
		byte b = (byte) (color & 255);

		if ((colors.length > 3) && (PixelTypes.of(colors[3]).getSource() != null)) {
		}

		int[] tint = { 127, 127, 127 };
		if (skinPart != null) {
			tint = skinPart.getTint(tintIndex);
		}

		byte[] output = ColorMixer.blend(r, g, b, colors, tint);
		return -16777216 + ((output[0] & 255) << 16) + ((output[1] & 255) << 8) + (output[2] & 255);
	}

	/**
	 * The first call, while f_117950_ is -1, encodes and uploads; later calls only bind and return
	 * the id, so repaints after it do not reach the GPU through this method.
	 */
	public int getTextureId() {
		if (this.f_117950_ == -1) {
			m_117963_();

			ByteArrayOutputStream pngBytes = new ByteArrayOutputStream();
			ByteArrayInputStream inputStream = null;
			try {
				ImageIO.write(image, "png", pngBytes);
				inputStream = new ByteArrayInputStream(pngBytes.toByteArray());
				this.uploadPng(inputStream);
			} catch (IOException ex) {
				ex.printStackTrace();
			} finally {
				IOUtils.closeQuietly(pngBytes);
				IOUtils.closeQuietly(inputStream);
			}
		}

		RenderSystem.m_69396_(m_117963_());
		return m_117963_();
	}

	private void uploadPng(InputStream stream) throws IOException {
		NativeImage nativeImage = NativeImage.m_85058_(stream);
		// Depending on RenderSystem.m_69587_(), the upload runs now or is passed as a lambda to
		// RenderSystem.m_69879_.
		if (!RenderSystem.m_69587_()) {
			RenderSystem.m_69879_(() -> {uploadImage(nativeImage, false, false);});
		} else {
			this.uploadImage(nativeImage, false, false);
		}
	}

	/**
	 * The texture is sized from the decoded image, so it always matches what was painted.
	 */
	private void uploadImage(NativeImage nativeImage, boolean blur, boolean clamp) {
		TextureUtil.m_85287_(this.m_117963_(), 0, nativeImage.m_84982_(), nativeImage.m_85084_());
		nativeImage.m_85013_(0, 0, 0, 0, 0, nativeImage.m_84982_(), nativeImage.m_85084_(), blur, clamp, false,
				true);
	}
}
