// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.SwappedByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A ByteBuf over another one, sharing its bytes and indexes. Netty's SwappedByteBuf delegates
 * every call; wrapping a swapped view swaps the byte order back, so numbers stay big-endian.
 */
@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends SwappedByteBuf {
	public FriendlyByteBuf(ByteBuf source) { super(new SwappedByteBuf(source)); }

	public int m_130242_() {
		int value = 0, shift = 0;
		byte b;
		do {
			b = readByte();
			value |= (b & 127) << shift;
			if ((shift += 7) > 35) throw new RuntimeException("VarInt too big");
		} while ((b & 128) != 0);
		return value;
	}

	public FriendlyByteBuf m_130130_(int value) {
		while ((value & -128) != 0) {
			writeByte(value & 127 | 128);
			value >>>= 7;
		}
		writeByte(value);
		return this;
	}

	public String m_130277_() { return m_130136_(32767); }

	public String m_130136_(int maxLength) {
		int len = m_130242_();
		// The game throws Netty's DecoderException for these length checks, not
		// IllegalStateException.
		if (len > maxLength * 4) throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + len + " > " + maxLength * 4 + ")");
		if (len < 0) throw new IllegalStateException("The received encoded string buffer length is less than zero! Weird string!");
		String s = toString(readerIndex(), len, StandardCharsets.UTF_8);
		readerIndex(readerIndex() + len);
		if (s.length() > maxLength) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + maxLength + ")");
		return s;
	}

	public FriendlyByteBuf m_130070_(String s) { return m_130072_(s, 32767); }

	public FriendlyByteBuf m_130072_(String s, int maxLength) {
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		// The game throws Netty's EncoderException here, not IllegalStateException.
		if (bytes.length > maxLength) throw new IllegalStateException("String too big (was " + bytes.length + " bytes encoded, max " + maxLength + ")");
		m_130130_(bytes.length);
		writeBytes(bytes);
		return this;
	}

	public UUID m_130259_() { return new UUID(readLong(), readLong()); }

	public FriendlyByteBuf m_130077_(UUID id) {
		writeLong(id.getMostSignificantBits());
		writeLong(id.getLeastSignificantBits());
		return this;
	}
}
