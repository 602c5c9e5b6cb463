package eos.moe.armourers;

import java.awt.Point;

/**
 * A body region of the player model and the overlay (second layer) area of the 64 x 64 player
 * texture that covers it. A limb pair has a mirror area for its left limb; its bounds cover
 * both limbs.
 */
public class TextureLayer implements SkinElement {
    public static final TextureLayer HEAD = new TextureLayer(SkinPartType.HEAD, null,
            new CubeBounds(-4, -8, -4, 8, 8, 8), new CubeBounds(0, 0, 0, 8, 8, 8), new Point(32, 0), null);
    public static final TextureLayer BODY = new TextureLayer(SkinPartType.BODY, null,
            new CubeBounds(-4, 0, -2, 8, 12, 4), new CubeBounds(0, 0, 0, 8, 12, 4), new Point(16, 32), null);
    public static final TextureLayer ARMS = new TextureLayer(SkinPartType.RIGHT_ARM, SkinPartType.LEFT_ARM,
            new CubeBounds(-8, -2, -2, 16, 12, 4), new CubeBounds(0, 0, 0, 4, 12, 4), new Point(40, 32), new Point(48, 48));
    public static final TextureLayer LEGS = new TextureLayer(SkinPartType.RIGHT_LEG, SkinPartType.LEFT_LEG,
            new CubeBounds(-4, 12, -2, 8, 12, 4), new CubeBounds(0, 0, 0, 4, 12, 4), new Point(0, 32), new Point(0, 48));

    private final SkinPartType part;
    private final SkinPartType mirrorPart;
    private final CubeBounds bounds;
    private final CubeBounds size;
    private final Point position;
    private final Point mirrorPosition;

    public TextureLayer(SkinPartType part, SkinPartType mirrorPart, CubeBounds bounds, CubeBounds size, Point position,
            Point mirrorPosition) {
        this.part = part;
        this.mirrorPart = mirrorPart;
        this.bounds = bounds;
        this.size = size;
        this.position = position;
        this.mirrorPosition = mirrorPosition;
    }

    @Override
    public BoundingBox getBounds() {
        return bounds;
    }

    /**
     * Size of one box of the region; its texture area is 2 * (width + depth) by height + depth.
     */
    public CubeBounds getSize() {
        return size;
    }

    public Point getPosition() {
        return position;
    }

    public Point getMirrorPosition() {
        return mirrorPosition;
    }

    /**
     * Whether a skin of the given part type replaces this overlay area: a painted texture
     * replaces all of them, a part only the one of the region it sits on.
     */
    public boolean isVisibleFor(SkinPartType type) {
        return type != null && (type == SkinPartType.TEXTURE || type == part);
    }

    public boolean isMirrorVisibleFor(SkinPartType type) {
        return mirrorPosition != null && type != null && (type == SkinPartType.TEXTURE || type == mirrorPart);
    }
}
