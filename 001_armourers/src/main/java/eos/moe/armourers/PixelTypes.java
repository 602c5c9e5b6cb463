package eos.moe.armourers;

/**
 * Pixel type ids: 0 unpainted (the player's own pixel stays), 1 to 8 paint channels drawn in their
 * own colour, 9 skin, 10 hair, 11 eyes (mixed from that settings colour and the skin's tint 0;
 * their index stays out of 1 to 8, which draws as plain paint), 12 transparent (clears the
 * pixel). Other ids count as unpainted.
 */
public class PixelTypes {
    public static final PixelType NONE = new PixelType(null, 0);
    public static final PixelType SKIN = new PixelType("skin", 0);
    public static final PixelType HAIR = new PixelType("hair", 0);
    public static final PixelType EYES = new PixelType("eyes", 0);
    public static final PixelType TRANSPARENT = new PixelType(null, 0);
    private static final PixelType[] TYPES = new PixelType[13];

    static {
        TYPES[0] = NONE;
        for (int i = 1; i <= 8; i++) {
            TYPES[i] = new PixelType(null, i);
        }
        TYPES[9] = SKIN;
        TYPES[10] = HAIR;
        TYPES[11] = EYES;
        TYPES[12] = TRANSPARENT;
    }

    public static PixelType of(byte id) {
        int i = id & 255;
        return i < TYPES.length ? TYPES[i] : NONE;
    }

    public static PixelType of(int pixel) {
        return of((byte) (pixel >>> 24));
    }
}
