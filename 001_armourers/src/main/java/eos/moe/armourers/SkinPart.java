package eos.moe.armourers;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * A loaded skin: its type, its cube parts and, when it paints the player texture, the painted
 * pixels (SkinSize, type id in each pixel's top byte), the tints its skin/hair/eye pixels use and
 * the texture they are drawn into.
 */
public class SkinPart {
    private static final int[] NEUTRAL_TINT = { 127, 127, 127 };
    private final SkinType type;
    private final List<ArmourPart> parts;
    private final int[] pixels;
    private final int[][] tints;
    private final int hash;
    public ArmourTexture texture;

    /**
     * pixels and tints are null for a skin that does not paint the player texture.
     */
    public SkinPart(SkinType type, List<ArmourPart> parts, int[] pixels, int[][] tints) {
        this.type = type;
        this.parts = parts;
        this.pixels = pixels;
        this.tints = tints == null ? new int[0][] : tints;
        this.hash = Objects.hash(type, parts.size(), Arrays.hashCode(pixels), Arrays.deepHashCode(this.tints));
    }

    public SkinType getType() {
        return type;
    }

    public List<ArmourPart> getParts() {
        return parts;
    }

    public int getPartCount() {
        return parts.size();
    }

    /**
     * TEXTURE for a skin that paints the player texture, else the body part of its first part.
     */
    public SkinPartType getPartType() {
        if (isVisible()) {
            return SkinPartType.TEXTURE;
        }
        return parts.isEmpty() ? null : parts.get(0).getCube();
    }

    /**
     * Whether the body model of its type is drawn with its painted texture.
     */
    public boolean hasElements() {
        return pixels != null && type != null && !type.getElements().isEmpty();
    }

    /**
     * Whether it paints the player texture.
     */
    public boolean isVisible() {
        return pixels != null;
    }

    public int[] getPixels() {
        return pixels;
    }

    /**
     * Tint i as r, g, b; a tint the skin lacks is neutral.
     */
    public int[] getTint(int i) {
        return i >= 0 && i < tints.length ? tints[i] : NEUTRAL_TINT;
    }

    /**
     * Same content gives the same hash, so a generated player texture is rebuilt only on change.
     */
    public int hash() {
        return hash;
    }

    /**
     * Frees the vertex buffers and the texture; drawing it again rebuilds the buffers.
     */
    public void release() {
        for (ArmourPart part : parts) {
            part.release();
        }
        if (texture != null) {
            texture.m_117964_();
        }
    }
}
