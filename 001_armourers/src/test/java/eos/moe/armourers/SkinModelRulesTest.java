/*
 * Checks the skin model rules: which paint type a pixel's top byte selects and how that type sets
 * alpha and clamps channels, how a base colour is shaded by brightness and tint, how cube boxes
 * merge, how location strings are evaluated as arithmetic, and how a skin file is read.
 * exampleSkin loads the /example.skin resource. The read test wraps those bytes in a buffer,
 * parses them directly as a stream, and then corrupts copies of them in three ways.
 */
package eos.moe.armourers;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.awt.Point;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

class SkinModelRulesTest {
    static byte[] exampleSkin() throws IOException {
        try (InputStream in = SkinModelRulesTest.class.getResourceAsStream("/example.skin")) {
            return in.readAllBytes();
        }
    }

    @Test
    void pixelTypesComeFromTheTopByteAndAgreeInBothPainters() {
        // The type depends on the top byte alone, whatever the low 24 bits hold: 0x00 and the
        // unknown 0xFF give NONE, 0x01 gives index 1, 0x09 gives the skin source and 0x0C gives
        // TRANSPARENT.
        assertSame(PixelTypes.NONE, PixelTypes.of(0x00FFFFFF));
        assertEquals(1, PixelTypes.of(0x01123456).getIndex());
        assertEquals("skin", PixelTypes.of(0x097F7F7F).getSource());
        assertSame(PixelTypes.TRANSPARENT, PixelTypes.of(0x0C000000));
        assertSame(PixelTypes.NONE, PixelTypes.of(0xFF3366AA), "an unknown id is unpainted");
        // Runs all 256 byte ids through the byte overload. No type may carry both a source and a
        // channel index from 1 to 8, so the order in which a painter tests them cannot change the
        // result.
        for (int id = 0; id < 256; id++) {
            PixelType type = PixelTypes.of((byte) id);
            // ArmourTexture tests the source first, SkinTextureGenerator the channel first
            assertTrue(type.getSource() == null || type.getIndex() < 1 || type.getIndex() > 8, "id " + id);
        }
        // clamp keeps the low 24 colour bits and sets alpha from the type: 0x0C yields alpha 0 and
        // 0x01 yields 0xFF. The lower bound lifts each channel, so 0x000000 with a minimum of 16
        // becomes 0x101010.
        assertEquals(0x00123456, ColorUtils.clamp(0x0C123456, 0, 255), "transparent paint clears the pixel");
        assertEquals(0xFF123456, ColorUtils.clamp(0x01123456, 0, 255));
        assertEquals(0xFF101010, ColorUtils.clamp(0x01000000, 16, 255));
    }

    @Test
    void blendShadesTheBaseColourByPixelBrightnessAndTint() {
        // Java bytes are signed, so (byte) 200 is -56; the expected results only hold if blend
        // reads each byte as 0 to 255. All 127 returns the base unchanged. Brightness 137 adds 10
        // (100 to 110). Tint {147,127,117} moves red by +20 and blue by -10. Brightness 255 adds
        // 128, so 200 caps at 255. Brightness 0 subtracts 127, so 100 floors at 0 and 200 becomes
        // 73.
        byte[] base = { 100, (byte) 200, 50 };
        int[] neutral = { 127, 127, 127 };
        assertArrayEquals(base, ColorMixer.blend((byte) 127, (byte) 127, (byte) 127, base, neutral));
        assertArrayEquals(new byte[] { 110, (byte) 210, 60 }, ColorMixer.blend((byte) 137, (byte) 137, (byte) 137, base, neutral));
        assertArrayEquals(new byte[] { (byte) 120, (byte) 200, 40 }, ColorMixer.blend((byte) 127, (byte) 127, (byte) 127, base, new int[] { 147, 127, 117 }));
        assertArrayEquals(new byte[] { (byte) 228, (byte) 255, (byte) 178 }, ColorMixer.blend((byte) 255, (byte) 255, (byte) 255, base, neutral));
        assertArrayEquals(new byte[] { 0, 73, 0 }, ColorMixer.blend((byte) 0, (byte) 0, (byte) 0, base, neutral));
    }

    @Test
    void boundsMergeIntoTheSmallestBoxHoldingBoth() {
        // Worked merge: x -4..4 with 3..7 gives -4..7, width 11. y -8..0 with -10..-9 gives
        // -10..0, height 10. z -4..4 already holds 2..3, so depth stays 8.
        CubeBounds a = new CubeBounds(-4, -8, -4, 8, 8, 8).merge(new CubeBounds(3, -10, 2, 4, 1, 1));
        assertArrayEquals(new int[] { -4, -10, -4, 11, 10, 8 },
                new int[] { a.getMinX(), a.getMinY(), a.getMinZ(), a.getWidth(), a.getHeight(), a.getDepth() });
        // A box lying fully inside the first leaves the first unchanged.
        CubeBounds inside = new CubeBounds(0, 0, 0, 4, 4, 4).merge(new CubeBounds(1, 1, 1, 1, 1, 1));
        assertEquals(4, inside.getWidth());
        assertEquals(0, inside.getMinX());
    }

    @Test
    void locationsAreArithmetic() {
        // Usual precedence: 3*18 is taken first, so 8+54 = 62. Parentheses, unary minus, / and %
        // follow the same rules, and decimals are kept.
        assertEquals(62, NumberParser.parse("8+3*18"));
        assertEquals(-9, NumberParser.parse("(1 + 2) * -3"));
        assertEquals(4, NumberParser.parse("2*3-4/2"));
        assertEquals(3, NumberParser.parse("7%4"));
        assertEquals(2.5, NumberParser.parse("2.5"));
        // Each malformed expression, such as a trailing operator, letters or unbalanced
        // parentheses, throws NumberFormatException rather than giving a partial value.
        for (String bad : new String[] { "8+", "abc", "(1", "1)", "" }) {
            assertThrows(NumberFormatException.class, () -> NumberParser.parse(bad), bad);
        }
        // A location is two expressions split on the comma. Replacing i with slot index 3 first
        // turns 8+i*18 into 62.
        assertEquals(new Point(62, 84), LocatedElement.parseLocation("8+i*18,84".replace("i", "3")));
    }

    @Test
    void readsTheExampleSkinAndRejectsBrokenOnes() throws IOException {
        byte[] data = exampleSkin();
        // The buffer holds a false boolean followed by the file bytes as ByteBufUtils.writeBytes
        // writes them, which is the layout readSkin reads back.
        ByteBuf buf = Unpooled.buffer();
        buf.writeBoolean(false);
        ByteBufUtils.writeBytes(buf, data);
        SkinPart skin = ByteBufUtils.readSkin(buf);
        assertEquals(SkinType.HEAD, skin.getType());
        assertEquals(1, skin.getPartCount());
        ArmourPart part = skin.getParts().get(0);
        assertSame(SkinPartType.HEAD, part.getCube());
        CubeBounds b = part.getBounds();
        assertArrayEquals(new int[] { -4, -11, -4, 8, 2, 8 },
                new int[] { b.getMinX(), b.getMinY(), b.getMinZ(), b.getWidth(), b.getHeight(), b.getDepth() });
        // Layer sizes count vertices at 24 per cube: two cubes in layer 0, one each in layers 1
        // and 2, none in layer 3.
        int[] sizes = new int[4];
        for (int i = 0; i < 4; i++) {
            sizes[i] = part.getLayers().layers[i].size();
        }
        assertArrayEquals(new int[] { 48, 24, 24, 0 }, sizes, "24 vertices per cube, by layer");
        assertTrue(skin.hasElements());
        assertSame(SkinPartType.TEXTURE, skin.getPartType());
        assertNotNull(skin.texture);
        // Index 8 + 8*64 = 520 is pixel (8, 8) of a 64-wide texture. It stores paint type 1 in the
        // top byte over colour 0x3366AA.
        assertEquals(0x013366AA, skin.getPixels()[8 + 8 * 64]);
        // Tint 0 raises only red, to 147; tint 3 is 127 on every channel.
        assertArrayEquals(new int[] { 147, 127, 127 }, skin.getTint(0));
        assertArrayEquals(new int[] { 127, 127, 127 }, skin.getTint(3));
        // The buffer path and the stream path must give the same hash for the same bytes.
        assertEquals(skin.hash(), SkinSerializer.readSkin(new DataInputStream(new ByteArrayInputStream(data))).hash());

        byte[] badMagic = data.clone();
        // Zeroing the first byte breaks the header, and that must fail as IOException.
        badMagic[0] = 0;
        assertThrows(IOException.class, () -> SkinSerializer.readSkin(new DataInputStream(new ByteArrayInputStream(badMagic))));
        byte[] badLayer = data.clone();
        // Offset 4+1+1+1+1+4+3 = 15. The value 7 lies past the four layers, 0 to 3, that a part
        // holds.
        badLayer[4 + 1 + 1 + 1 + 1 + 4 + 3] = 7; // first cube's layer
        assertThrows(IOException.class, () -> SkinSerializer.readSkin(new DataInputStream(new ByteArrayInputStream(badLayer))));
        // A file cut to 100 bytes must fail as IOException, not as some other exception type.
        byte[] cut = java.util.Arrays.copyOf(data, 100);
        assertThrows(IOException.class, () -> SkinSerializer.readSkin(new DataInputStream(new ByteArrayInputStream(cut))));
    }
}
