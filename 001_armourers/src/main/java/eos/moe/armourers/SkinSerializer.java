package eos.moe.armourers;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The mod's skin format, big-endian as DataOutputStream writes it:
 * <pre>
 * int   magic 0x44534B4E ("DSKN")
 * byte  version, 1
 * byte  skin type: SkinType ordinal (0 HAT, 1 HEAD, 2 TORSO, 3 LOWER_BODY, 4 LEGS, 5 FULL)
 * ubyte part count, then per part:
 *   byte  body part: SkinPartType ordinal (0 HEAD, 1 BODY, 2 RIGHT_ARM, 3 LEFT_ARM, 4 RIGHT_LEG, 5 LEFT_LEG)
 *   int   cube count, then per cube: byte x, byte y, byte z (the cube's corner in pixels from
 *         the part's origin, y down), byte layer (0 solid, 1 glowing, 2 glass, 3 glowing glass),
 *         int ARGB colour
 * bool  paints the player texture; if so:
 *   64 * 32 ints, row by row: a pixel's type id (PixelTypes) in the top byte, its RGB below
 *   ubyte tint count, then per tint 3 ubytes r, g, b (tint 0 for skin, hair and eye pixels)
 * </pre>
 */
public class SkinSerializer {
    private static final int MAGIC = 0x44534B4E;
    private static final int VERSION = 1;

    public static SkinPart readSkin(DataInputStream in) throws IOException {
        if (in.readInt() != MAGIC) {
            throw new IOException("Not a skin file");
        }
        int version = in.readByte();
        if (version != VERSION) {
            throw new IOException("Unknown skin version " + version);
        }
        SkinType type = read(SkinType.values(), in.readByte(), "skin type");
        int partCount = in.readUnsignedByte();
        List<ArmourPart> parts = new ArrayList<>(partCount);
        for (int p = 0; p < partCount; p++) {
            SkinPartType partType = read(SkinPartType.values(), in.readByte(), "part type");
            if (partType == SkinPartType.TEXTURE) {
                throw new IOException("Unknown part type " + partType.ordinal());
            }
            int cubes = in.readInt();
            if (cubes < 0) {
                throw new IOException("Invalid cube count " + cubes);
            }
            @SuppressWarnings("unchecked")
            ArrayList<ColorMixer>[] layers = new ArrayList[4];
            for (int i = 0; i < layers.length; i++) {
                layers[i] = new ArrayList<>();
            }
            CubeBounds bounds = null;
            for (int c = 0; c < cubes; c++) {
                int x = in.readByte();
                int y = in.readByte();
                int z = in.readByte();
                int layer = in.readByte();
                int color = in.readInt();
                if (layer < 0 || layer >= layers.length) {
                    throw new IOException("Invalid cube layer " + layer);
                }
                addCube(layers[layer], x, y, z, color);
                CubeBounds cube = new CubeBounds(x, y, z, 1, 1, 1);
                bounds = bounds == null ? cube : bounds.merge(cube);
            }
            ModelLayers model = new ModelLayers();
            model.setLayers(layers);
            parts.add(new ArmourPart(partType, bounds == null ? new CubeBounds(0, 0, 0, 0, 0, 0) : bounds, model));
        }
        if (!in.readBoolean()) {
            return new SkinPart(type, parts, null, null);
        }
        int[] pixels = new int[SkinSize.width * SkinSize.height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = in.readInt();
        }
        int[][] tints = new int[in.readUnsignedByte()][];
        for (int i = 0; i < tints.length; i++) {
            tints[i] = new int[] { in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte() };
        }
        SkinPart skin = new SkinPart(type, parts, pixels, tints);
        skin.texture = new ArmourTexture();
        skin.texture.paint(skin);
        return skin;
    }

    private static <T> T read(T[] values, int ordinal, String what) throws IOException {
        if (ordinal < 0 || ordinal >= values.length) {
            throw new IOException("Unknown " + what + " " + ordinal);
        }
        return values[ordinal];
    }

    /**
     * The six faces of the unit cube at x, y, z, four vertices each, counter-clockwise seen from
     * outside.
     */
    private static void addCube(List<ColorMixer> layer, int x, int y, int z, int color) {
        for (int axis = 0; axis < 3; axis++) {
            for (int side = 0; side < 2; side++) {
                float[] normal = new float[3];
                normal[axis] = side == 0 ? -1 : 1;
                for (int k = 0; k < 4; k++) {
                    int du = k == 1 || k == 2 ? 1 : 0;
                    int dv = k >= 2 ? 1 : 0;
                    if (side == 0) {
                        int t = du;
                        du = dv;
                        dv = t;
                    }
                    float[] p = { x, y, z };
                    p[axis] += side;
                    p[(axis + 1) % 3] += du;
                    p[(axis + 2) % 3] += dv;
                    layer.add(new ColorMixer(p[0], p[1], p[2], color, normal[0], normal[1], normal[2]));
                }
            }
        }
    }
}
