package eos.moe.armourers;

public class ColorUtils {
    /**
     * Turns a skin pixel (type id in the top byte) into an ARGB colour: each RGB channel is clamped
     * to min..max, and the alpha is 0 for a transparent pixel, else 255.
     */
    public static int clamp(int pixel, int min, int max) {
        int r = MathUtils.clamp(pixel >> 16 & 255, min, max);
        int g = MathUtils.clamp(pixel >> 8 & 255, min, max);
        int b = MathUtils.clamp(pixel & 255, min, max);
        int a = PixelTypes.of(pixel) == PixelTypes.TRANSPARENT ? 0 : 255;
        return a << 24 | r << 16 | g << 8 | b;
    }
}
