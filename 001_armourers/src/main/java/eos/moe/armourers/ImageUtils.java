/*
 * Loads textures as BufferedImages and makes independent copies of them. loadImage asks the
 * texture manager for the texture at the location. If that texture is an IPlayerSkinTexture, the
 * image is decoded from the bytes it holds; otherwise it is read from the resource stream. Any
 * IOException leaves the result null.
 */
package eos.moe.armourers;

import eos.moe.armourers.tweaker.IPlayerSkinTexture;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import org.apache.commons.io.IOUtils;

public class ImageUtils {
    public static BufferedImage loadImage(ResourceLocation resourceLocation) {
        Minecraft minecraft = Minecraft.m_91087_();
        BufferedImage image = null;
        InputStream inputStream = null;

        try {
            if (minecraft.m_91097_().m_118506_(resourceLocation) instanceof IPlayerSkinTexture iPlayerSkinTexture) {
                // A player skin texture that has not finished loading, or that holds no bytes,
                // yields null.
                if (iPlayerSkinTexture.loaded() && iPlayerSkinTexture.getImageBytes() != null) {
                    image = ImageIO.read(new ByteArrayInputStream(iPlayerSkinTexture.getImageBytes()));
                }
            } else {
                inputStream = Minecraft.m_91087_().m_91098_().m_142591_(resourceLocation).m_6679_();
                image = ImageIO.read(inputStream);
            }
        } catch (IOException ignored) {
        } finally {
            IOUtils.closeQuietly(inputStream);
        }

        return image;
    }

    /**
     * Copies the pixel raster and keeps the colour model and premultiplied-alpha flag, so edits to
     * the copy do not touch the source image.
     */
    public static BufferedImage copyImage(BufferedImage image) {
        ColorModel model = image.getColorModel();
        boolean premultiplied = model.isAlphaPremultiplied();
        WritableRaster raster = image.copyData(null);
        return new BufferedImage(model, raster, premultiplied, null);
    }
}
