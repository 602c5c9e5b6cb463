package eos.moe.armourers;

/**
 * Size of the player texture a skin paints: the classic 64 x 32 layout.
 */
public class SkinSize {
    public static final int width = 64;
    public static final int height = 32;
}
