/*
 * Feeds command lines to a Console and returns only the text printed since the previous call, then
 * decodes the armourers:main plugin messages and their skin lists out of that text. All state is
 * static and shared by every subclass, so start must come first. Since out and read are never
 * reset, a later start keeps reading from the old offset.
 */
package eos.moe.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import stubs.server.Console;

/**
 * Starts the stand-in server with DragonInventory and the other plugins, types lines into it and
 * reads what it printed.
 */
abstract class ServerTest {

    static File dir;
    static Console console;
    static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    static int read;

    static String start(File folder) {
        dir = folder;
        console = new Console(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
        return run();
    }

    /** Runs the lines and returns what they printed. */
    static String run(String... lines) {
        for (String line : lines) {
            console.run(line);
        }
        String all = out.toString(StandardCharsets.UTF_8);
        // read counts chars of the decoded text: if 120 chars were already returned and the buffer
        // now holds 150, only chars 120 to 149 come back.
        String printed = all.substring(read);
        read = all.length();
        return printed;
    }

    static File data(String path) {
        return new File(dir, "plugins/DragonInventory/" + path);
    }

    static UUID uuid(String player) {
        // This is the offline-mode form, a name-based UUID of "OfflinePlayer:" plus the name, so
        // one name gives the same UUID on every call.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + player).getBytes(StandardCharsets.UTF_8));
    }

    /** The bodies of the armourers:main messages a player received, after the index byte, unzipped. */
    static List<ByteBuf> packets(String output, String player) throws IOException {
        List<ByteBuf> list = new ArrayList<>();
        Matcher m = Pattern.compile("\\[" + player + "] plugin message armourers:main (\\S+)").matcher(output);
        while (m.find()) {
            byte[] bytes = Base64.getDecoder().decode(m.group(1));
            // The first byte must equal 64 or the test fails; the bytes after it, from offset 1,
            // form one GZIP stream.
            assertEquals(64, bytes[0]);
            list.add(Unpooled.wrappedBuffer(new GZIPInputStream(new ByteArrayInputStream(bytes, 1, bytes.length - 1)).readAllBytes()));
        }
        return list;
    }

    static List<Integer> types(List<ByteBuf> packets) {
        List<Integer> types = new ArrayList<>();
        // getInt(0) reads the first four bytes big-endian without moving the reader index.
        packets.forEach(p -> types.add(p.getInt(0)));
        return types;
    }

    static String readString(ByteBuf buf) {
        int length = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = buf.readByte();
            // This is a VarInt with seven bits per byte, lowest group first. A negative byte has
            // its high bit set, so more bytes follow. The bytes 0xAC 0x02 give 44 + 2·128 = 300
            // UTF-8 bytes.
            length |= (b & 127) << shift;
            if (b >= 0) break;
        }
        return buf.readCharSequence(length, StandardCharsets.UTF_8).toString();
    }

    /** Packet type 2: the player's UUID and skin names. */
    static List<String> skins(ByteBuf packet, UUID player) {
        // Rewinds so the packet is read from its type field even if it was read before.
        packet.readerIndex(0);
        assertEquals(2, packet.readInt());
        assertEquals(player, new UUID(packet.readLong(), packet.readLong()));
        List<String> names = new ArrayList<>();
        // An int count comes first, then that many VarInt-prefixed strings; a count of zero or
        // less gives an empty list.
        for (int i = packet.readInt(); i > 0; i--) {
            names.add(readString(packet));
        }
        return names;
    }
}
