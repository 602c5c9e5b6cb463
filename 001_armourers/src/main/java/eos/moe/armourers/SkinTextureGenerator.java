/*
 * Builds a player texture by copying a source skin image, painting each part's pixels and overlays
 * onto the copy, and registering the result as a dynamic texture. setSkin, setSettings and
 * setParts only compare against stored hashes or settings and set a dirty flag. update, also
 * called from getActiveLocation, rebuilds once while dirty. Each upload releases the previously
 * registered texture before registering a new one, and finalize releases the last one.
 */
package eos.moe.armourers;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.platform.TextureUtil;
import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class SkinTextureGenerator
{
  /**
   * Size of the area drawPart visits in each part's pixel array; imageWidth, not baseWidth, is
   * used as the row stride.
   */
  private static int baseWidth = 64;
  private static int baseHeight = 32;

  private int imageWidth;
  private int imageHeight;

  private int skinHash;
  /**
   * One slot per part index, 5 * layerCount = 50 by default; -1 marks an empty slot.
   */
  private int[] layerHashes;
  private int[] lastHashes;
  private SkinPart[] parts;

  private ResourceLocation skinLocation;
  private ResourceLocation textureLocation;

  private SkinSettings settings;
  private BufferedImage sourceImage;
  private BufferedImage compositeImage;

  private boolean dirty;
  private boolean usingDefault;

  public static int layerCount = 10;

  public SkinTextureGenerator()
  {
    this(64, 64);
  }

  public SkinTextureGenerator(int width, int height)
  {
    this.imageWidth = width;
    this.imageHeight = height;
    // -1 marks that no skin has been loaded yet.
    this.skinHash = -1;
    this.layerHashes = new int[5 * layerCount];
    this.lastHashes = new int[5 * layerCount];
    this.skinLocation = null;
    this.textureLocation = null;
    Arrays.fill(layerHashes, -1);
    Arrays.fill(lastHashes, -1);

    this.settings = SkinSettings.DEFAULT;
    this.dirty = true;
    this.usingDefault = false;
  }

  public boolean isDirty()
  {
    return this.dirty;
  }

  public void setSkin(ResourceLocation skin)
  {
    // The image is reloaded only when the location's hash changes; sourceImage is cleared first so
    // a failed load falls through to the default below.
    if (this.skinHash != skin.hashCode())
    {
      BufferedImage skinImg = ImageUtils.loadImage(skin);
      sourceImage = null;

      if (skinImg != null)
      {
        this.usingDefault = false;
        this.skinHash = skin.hashCode();
        this.skinLocation = skin;
        this.sourceImage = skinImg;
        this.dirty = true;
      }
    }

    if (sourceImage == null)
    {
      this.skinHash = DefaultPlayerSkin.m_118626_().hashCode(); // skin failed to load,
      // use default instead.
      this.sourceImage = ImageUtils.loadImage(DefaultPlayerSkin.m_118626_());
      // usingDefault keeps repeated fallbacks from setting dirty on every call, though the default
      // image is loaded again each time.
      if (sourceImage != null & !this.usingDefault)
      {
        this.usingDefault = true;
        this.dirty = true;
      }
    }
  }

  public void setSettings(SkinSettings settings)
  {
    // dirty is set only when the settings differ by equals.
    if (!this.settings.equals(settings))
    {
      this.settings = new SkinSettings(settings);
      this.dirty = true;
    }
  }

  public void setParts(SkinPart[] parts)
  {
    this.parts = parts;
    if (parts.length == 0)
    {
      for (int i = 0; i < layerHashes.length; i++)
      {
        if (layerHashes[i] != -1)
        {
          layerHashes[i] = -1;
          this.dirty = true;
        }
      }
    }
    // Slots past the array's end or holding null go to -1, others take the part's hash, and any
    // change sets dirty; with 2 parts, slots 2 to 49 are cleared. Parts beyond index 49 are not
    // hashed, so changes to them alone do not set dirty.
    for (int i = 0; i < layerHashes.length; i++)
    {
      if (i >= parts.length || parts[i] == null)
      {
        if (layerHashes[i] != -1)
        {
          layerHashes[i] = -1;
          this.dirty = true;
        }
        continue;
      }

      if (parts[i].hash() != layerHashes[i])
      {
        layerHashes[i] = parts[i].hash();
        this.dirty = true;
      }
    }
  }

  public void update()
  {
    if (dirty)
    {
      this.rebuild();
      // dirty is cleared only after rebuild returns, so an exception there leaves it set for the
      // next call.
      this.dirty = false;
    }
  }

  private void rebuild()
  {
    // Order matters: parts paint over a fresh copy, overlays go over the parts, and only the
    // finished image is uploaded.
    this.composite();
    this.drawParts();
    this.uploadTexture();
  }

  private void composite()
  {
    // Create a copy, don't use the source.
    compositeImage = ImageUtils.copyImage(sourceImage);
  }

  private void drawParts()
  {
    // Only visible parts paint pixels, but the second loop draws overlays for every non-null part;
    // setParts must have run first, since parts is iterated directly.
    for (SkinPart part : this.parts)
    {
      if (part != null && part.isVisible())
      {
        drawPart(part, compositeImage);
      }
    }

    for (SkinPart part : this.parts)
    {
      if (part != null)
      {
        for (int i = 0; i < part.getType().getElements().size(); i++)
        {
          if (part.getType().getElements().get(i) instanceof TextureLayer)
          {
            TextureLayer layer = (TextureLayer) part.getType().getElements().get(i);
            drawOverlay(layer, compositeImage, part.getPartType());
          }
        }
      }
    }
  }

  public void drawOverlay(TextureLayer layer, BufferedImage image, SkinPartType type)
  {
    Point position = layer.getPosition();
    Point mirrorPosition = layer.getMirrorPosition();
    // Covers the unfolded box layout: a size with width 4, height 12 and depth 4 fills 16 by 16
    // pixels from the position, and the same area at the mirror position when that is visible.
    int w = layer.getSize().getWidth() * 2 + layer.getSize().getDepth() * 2;
    int h = layer.getSize().getHeight() + layer.getSize().getDepth();
    for (int x = 0; x < w; x++)
    {
      for (int y = 0; y < h; y++)
      {
        if (layer.isVisibleFor(type))
        {
          image.setRGB(position.x + x, position.y + y, 0xFFFFFF);
        }
        if (layer.isMirrorVisibleFor(type))
        {
          image.setRGB(mirrorPosition.x + x, mirrorPosition.y + y, 0xFFFFFF);
        }
      }
    }

  }

  private void drawPart(SkinPart part, BufferedImage image)
  {
    for (int x = 0; x < baseWidth; x++)
    {
      for (int y = 0; y < baseHeight; y++)
      {
        // Part pixels are row-major with imageWidth as the stride: with width 64, x=3, y=2 reads
        // index 131.
        int rgb = part.getPixels()[x + y * imageWidth];
        PixelType pixelType = PixelTypes.of(rgb);

        // Transparent pixels and tint indices 1 to 8 are copied through as clamped; the rest are
        // recoloured only when their type names a settings source, otherwise the skin underneath
        // stays.
        if (pixelType == PixelTypes.TRANSPARENT)
        {
          setPixel(compositeImage, x, y, ColorUtils.clamp(rgb, 0, 255));
          continue;
        }
        if (pixelType.getIndex() >= 1 && pixelType.getIndex() <= 8)
        {
          setPixel(compositeImage, x, y, ColorUtils.clamp(rgb, 0, 255));
          continue;
        }

        if (pixelType.getSource() != null)
        {
          int colour = resolveColor(settings.getColor(pixelType.getSource()), rgb, pixelType.getIndex(), part);
          setPixel(compositeImage, x, y, colour);
        }
      }
    }
  }

  /**
   * Besides (x, y), pixels in the areas x 0-15 or 40-55 with y 16-31 are also written 32 rows
   * lower at a reflected x; for example, x=0, y=20 also sets (27, 52), and x=40, y=20 also sets
   * (43, 52).
   */
  private void setPixel(BufferedImage image, int x, int y, int rgb)
  {
    image.setRGB(x, y, rgb);

    // mirror onto the lower half of a 64x64 skin
    if (x < 16 & y >= 16 & y < 32)
    {
      // Rows 20 and below split at x 12 (or 52); rows 16 to 19 split at x 8 (or 48), each half
      // with its own offset.
      if (y >= 20)
      {
        if (x < 12)
        {
          image.setRGB(15 + (12 - x), y + 32, rgb);
        }
        else
          image.setRGB(27 + (4 - (x - 12)), y + 32, rgb);
      }
      else
      {
        if (x < 8)
        {
          image.setRGB(15 + (8 - (x - 4)), y + 32, rgb);
        }
        else
          image.setRGB(23 + (8 - (x - 4)), y + 32, rgb);
      }
    }
    if (x >= 40 & x < 56 & y >= 16 & y < 32)
    {
      if (y >= 20)
      {
        if (x < 52)
        {
          image.setRGB(12 - (x - 40) + 31, y + 32, rgb);
        }
        else
          image.setRGB(4 - (x - 52) + 43, y + 32, rgb);
      }
      else
      {
        if (x < 48)
        {
          image.setRGB(8 - (x - 40) + 4 + 31, y + 32, rgb);
        }
        else
          image.setRGB(8 - (x - 48) + 4 + 31, y + 32, rgb);
      }
    }
  }

  private void setArmPixel(BufferedImage image, int x, int y, int rgb, int a, int b, int c, int d, int dd)
  {
    if (y >= 20)
    {
      if (x < 12)
      {
        image.setRGB(15 + (12 - x), y + 32, rgb);
      }
      else
        image.setRGB(27 + (4 - (x - 12)), y + 32, rgb);
    }
    else
    {
      image.setRGB(15 + (16 - x), y + 32, rgb);
    }
  }

  /**
   * Splits the pixel into r, g and b bytes and blends them via ColorMixer with the settings colour
   * and the part's tint for tintIndex. A fourth byte in the default colour is read as a pixel
   * type, and if that type has a source, that source's settings colour is used instead. Without a
   * part the tint is 127 per channel.
   */
  private int resolveColor(byte[] defaultColour, int pixel, int tintIndex, SkinPart part)
  {
    byte r = (byte) (pixel >>> 16 & 255);
    byte g = (byte) (pixel >>> 8 & 255);
    byte b = (byte) (pixel >>> 0 & 255);

    if (defaultColour.length > 3)
    {
      PixelType pixelType = PixelTypes.of(defaultColour[3]);

      if (pixelType.getSource() != null)
      {
        defaultColour = settings.getColor(pixelType.getSource());
      }
    }

    int[] partColour = { 127, 127, 127 };
    if (part != null)
    {
      partColour = part.getTint(tintIndex);
    }

    byte[] rgb = ColorMixer.blend(r, g, b, defaultColour, partColour);

    // Packs the result as opaque ARGB; masking with 0xff undoes sign extension, so a byte of -1
    // becomes 255.
    return 0xff000000 + ((0xff & rgb[0]) << 16) + ((0xff & rgb[1]) << 8) + ((0xff & rgb[2]) << 0);
  }

  @Override
  protected void finalize() throws Throwable
  {
    // Frees the last texture registered by uploadTexture when this object is collected.
    TextureManager textureManager = Minecraft.m_91087_().m_91097_();
    if (textureLocation != null)
    {
      textureManager.m_118513_(textureLocation);
    }
    super.finalize();
  }

  /**
   * Releasing first means at most one generated texture per instance stays registered; the name
   * comes from the new image's hashCode, so a rebuild normally gets a fresh location.
   */
  private void uploadTexture()
  {
    TextureManager textureManager = Minecraft.m_91087_().m_91097_();
    if (textureLocation != null)
    {
      textureManager.m_118513_(textureLocation);
    }
    DynamicSkinTexture texture = new DynamicSkinTexture(compositeImage);
    textureLocation = new ResourceLocation("armourers_workshops",
        String.valueOf(compositeImage.hashCode()));
    textureManager.m_118495_(textureLocation, texture);
  }

  public ResourceLocation getActiveLocation()
  {
    // update runs first so a pending rebuild finishes before the location is returned; the raw
    // skin location is returned when nothing has been generated.
    update();
    if (this.textureLocation != null)
      return this.textureLocation;
    return this.skinLocation;
  }

  public ResourceLocation getGeneratedLocation()
  {
    return this.textureLocation;
  }

  public ResourceLocation getSkinLocation()
  {
    return this.skinLocation;
  }

  /**
   * Holds the composite image and, on load, encodes it as PNG and decodes it into a NativeImage
   * for upload.
   */
  private class DynamicSkinTexture extends AbstractTexture
  {
    private BufferedImage image;

    public DynamicSkinTexture(BufferedImage image)
    {
      this.image = image;
    }

    @Override
    public void m_6704_(ResourceManager manager) throws IOException
    {
      this.m_117963_();
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      ImageIO.write(image, "png", os);
      uploadStream(new ByteArrayInputStream(os.toByteArray()));
    }

    private void uploadStream(InputStream is) throws IOException
    {
      final NativeImage nativeIn = NativeImage.m_85058_(is);

      if (!RenderSystem.m_69587_())
      {
        // The same upload runs now or deferred through RenderSystem.m_69879_, depending on
        // m_69587_; nativeIn is final so the lambda can capture it.
        RenderSystem.m_69879_(() -> this.upload(nativeIn, false, false));
      }
      else
      {
        this.upload(nativeIn, false, false);
      }

    }

    private void upload(NativeImage nativeIn, boolean blur, boolean clamp)
    {
      TextureUtil.m_85287_(this.m_117963_(), 0, nativeIn.m_84982_(), nativeIn.m_85084_());
      nativeIn.m_85013_(0, 0, 0, 0, 0, nativeIn.m_84982_(), nativeIn.m_85084_(), blur, clamp, false, true);

    }
  }
}
