/*
 * Reads one length-prefixed UTF-8 string from a Netty buffer.
 */
package eos.moe.armourers;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.network.FriendlyByteBuf;

public class StringReader {
    /**
     * A VarInt byte length, then that many bytes of UTF-8.
     */
    public static String readString(ByteBuf buf) {
        int length = new FriendlyByteBuf(buf).m_130242_();
        // Negative or too long lengths throw; in the test, length 5 with one byte left does.
        if (length < 0 || length > buf.readableBytes()) {
            throw new IndexOutOfBoundsException("Invalid string length: " + length);
        }
        String s = buf.toString(buf.readerIndex(), length, StandardCharsets.UTF_8);
        // toString at an index leaves the reader index, so skip past the bytes.
        buf.skipBytes(length);
        return s;
    }
}
