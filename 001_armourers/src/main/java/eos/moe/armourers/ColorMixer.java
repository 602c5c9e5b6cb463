package eos.moe.armourers;

/**
 * One vertex of a cube face, in pixel units, with its ARGB colour and face normal.
 */
public class ColorMixer {
    private final float x;
    private final float y;
    private final float z;
    private final int color;
    private final float nx;
    private final float ny;
    private final float nz;

    public ColorMixer(float x, float y, float z, int color, float nx, float ny, float nz) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.color = color;
        this.nx = nx;
        this.ny = ny;
        this.nz = nz;
    }

    /**
     * Adds this vertex to the buffer CubeBuilder is building; the colour goes as r, g, b, a.
     */
    public void apply() {
        CubeBuilder.instance.addVertex(x, y, z, (byte) (color >> 16), (byte) (color >> 8), (byte) color,
                (byte) (color >>> 24), 0.5, 0.5, nx, ny, nz);
    }

    /**
     * Mixes a pixel with a base colour: the pixel's brightness above or below mid grey (127) and
     * the tint's offset from 127 are added to each base channel. A grey pixel with the neutral tint
     * {127, 127, 127} gives the base colour.
     */
    public static byte[] blend(byte r, byte g, byte b, byte[] colors, int[] tint) {
        int shade = ((r & 255) + (g & 255) + (b & 255)) / 3 - 127;
        byte[] out = new byte[3];
        for (int i = 0; i < 3; i++) {
            out[i] = (byte) MathUtils.clamp((colors[i] & 255) + shade + tint[i] - 127, 0, 255);
        }
        return out;
    }
}
