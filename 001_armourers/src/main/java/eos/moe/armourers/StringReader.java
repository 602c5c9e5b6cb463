package eos.moe.armourers;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class StringReader {
    /**
     * A VarInt byte length, then that many bytes of UTF-8.
     */
    public static String readString(ByteBuf buf) {
        int length = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift > 28) {
                throw new IllegalArgumentException("VarInt too big");
            }
            byte b = buf.readByte();
            length |= (b & 127) << shift;
            if ((b & 128) == 0) {
                break;
            }
        }
        if (length < 0 || length > buf.readableBytes()) {
            throw new IndexOutOfBoundsException("Invalid string length: " + length);
        }
        String s = buf.toString(buf.readerIndex(), length, StandardCharsets.UTF_8);
        buf.skipBytes(length);
        return s;
    }
}
