/*
 * Builds and sends plugin messages on the "armourers:main" channel. Messages are composed in one
 * static ByteBuf: begin() starts it with an int header, the write methods append fields, and
 * generate() gzips the written bytes and drops the buffer. Calls must therefore run in that order,
 * and only one message can be built at a time. Each outgoing message gets one leading byte before
 * sending, and two fixed messages are gzipped once when the class loads.
 */
package eos.moe.inventory.util;

import com.google.common.primitives.Bytes;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PacketUtil {

    private static Plugin plugin;

    private static ByteBuf byteBuf;

    private static final byte[] openInvBytes;

    private static final byte[] clearDataBytes;

    static {
        openInvBytes = compressedByteArray(new byte[]{0, 0, 0, 17});
        clearDataBytes = compressedByteArray(new byte[]{0, 0, 0, 15});
    }

    /**
     * The sending plugin is looked up by name on first use and cached. A lookup that finds nothing
     * leaves the field null, so it is retried on the next call.
     */
    private static Plugin getDragonArmourersPlugin() {
        if (plugin == null) {
            plugin = Bukkit.getPluginManager().getPlugin("DragonArmourers");
        }
        return plugin;
    }

    public static void sendOpenPlayerInventory(Player player) {
        sendPluginMessage(player, openInvBytes);
    }

    public static void sendClearAllPlayerClientData() {
        Bukkit.getOnlinePlayers().forEach(PacketUtil::sendClearPlayerClientData);
    }

    public static void sendClearPlayerClientData(Player player) {
        if (player != null && player.isOnline()) {
            sendPluginMessage(player, clearDataBytes);
        }
    }

    public static void sendPluginMessage(Player player, byte[] data) {
        if (player != null && player.isOnline()) {
            // The prefix byte goes onto a new concatenated array, so the caller's array, including
            // the shared constant messages, is left unchanged.
            data = Bytes.concat(new byte[]{64}, data);
            player.sendPluginMessage(getDragonArmourersPlugin(), "armourers:main", data);
        }
    }

    private static byte[] readBytes(ByteBuf buf) {
        byte[] bytes = new byte[buf.readableBytes()];
        int readerIndex = buf.readerIndex();
        // getBytes with an absolute index copies the bytes without moving the reader index.
        buf.getBytes(readerIndex, bytes);
        return bytes;
    }

    public static void begin() {
        byteBuf = Unpooled.buffer();
        byteBuf.writeInt(9);
    }

    public static void writeString(ByteBuf byteBuf, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        int i = bytes.length;

        // Length prefix as a VarInt
        while ((i & -128) != 0) {
            // For a 300-byte string, 300 has bits above the low seven, so 44|128 = 172 is written
            // and i becomes 2. Then 2 is written, giving the bytes 172, 2. Lengths under 128 take
            // a single byte.
            byteBuf.writeByte(i & 127 | 128);
            i >>>= 7;
        }

        byteBuf.writeByte(i);
        byteBuf.writeBytes(bytes);

    }

    public static void writeString(String string) {
        writeString(byteBuf, string);
    }

    public static void writeInt(int input) {
        byteBuf.writeInt(input);
    }

    public static void writeFloat(float input) {
        byteBuf.writeFloat(input);
    }

    public static void writeBoolean(boolean input) {
        byteBuf.writeBoolean(input);
    }

    public static void writeStringList(List<String> strings) {
        byteBuf.writeInt(strings.size());
        for (String s : strings) {
            writeString(s);
        }
    }

    public static byte[] generate() {
        byte[] bytes = compressedByteArray(readBytes(byteBuf));
        // Once the buffer is cleared, any write before the next begin() fails on null.
        byteBuf = null;
        return bytes;
    }

    public static byte[] compressedByteArray(byte[] data) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GZIPOutputStream gzos = null;
        try {
            gzos = new GZIPOutputStream(baos);
            gzos.write(data);
            // The gzip stream is closed before toByteArray so its trailer is written. Closing the
            // ByteArrayOutputStream again in finally does not affect its contents. An IOException
            // makes the result null.
            gzos.close();
        } catch (IOException e) {
            e.printStackTrace();
            closeQuietly(baos);
            closeQuietly(gzos);
            return null;
        } finally {
            closeQuietly(baos);
            closeQuietly(gzos);
        }
        return baos.toByteArray();
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    public static String getVersion() {
        String packageName = Bukkit.getServer().getClass().getPackage().getName();
        // Takes the last segment of the server class's package name, so a package "a.b.c" gives
        // "c".
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }


}
