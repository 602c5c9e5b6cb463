/*
 * Moves binary values in and out of Netty buffers: UUIDs as two longs, byte arrays with an int
 * length prefix, and skin parts stored as a flag followed by a length-prefixed, optionally
 * GZIP-compressed block. readSkin chains readBytes, decompress and SkinSerializer.readSkin, so a
 * writer must put the compression flag first and the length before the bytes. Decompression and
 * parsing failures are printed and returned as null rather than thrown, while a bad length prefix
 * in readBytes throws.
 */
package eos.moe.armourers;

import io.netty.buffer.ByteBuf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.Level;

public class ByteBufUtils {
    /**
     * Writes 16 bytes with the most significant half first; readUUID reads the halves back in the
     * same order.
     */
    public static void writeUUID(ByteBuf buf, UUID uuid) {
        buf.writeLong(uuid.getMostSignificantBits());
        buf.writeLong(uuid.getLeastSignificantBits());
    }

    public static UUID readUUID(ByteBuf buf) {
        long mostSigBits = buf.readLong();
        long leastSigBits = buf.readLong();
        return new UUID(mostSigBits, leastSigBits);
    }

    /**
     * Expects a boolean compression flag and then a length-prefixed block. Returns null when
     * decompression fails or when SkinSerializer throws, after printing the stack trace.
     */
    public static SkinPart readSkin(ByteBuf buf) {
        boolean isCompressed = buf.readBoolean();
        byte[] skinData = readBytes(buf);

        // decompress returns null on an IOException, such as input that is not GZIP, and the null
        // check below catches that.
        if (isCompressed) {
            skinData = decompress(skinData);
        }

        if (skinData == null) {
            ModLogger.log(Level.ERROR, "Failed to decompress skin data.");
            return null;
        }

        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(skinData);
        DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
        SkinPart skinPart = null;

        try {
            skinPart = SkinSerializer.readSkin(dataInputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(dataInputStream);
            IOUtils.closeQuietly(byteArrayInputStream);
        }

        return skinPart;
    }

    /**
     * Gzips the data in memory and returns null if writing fails.
     */
    private static byte[] compress(byte[] data) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream gzipOutputStream = null;

        try {
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(data);
            // Closing the GZIP stream writes its trailer into the byte array, so the close must
            // come before toByteArray or the result would be an incomplete stream.
            gzipOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            IOUtils.closeQuietly(gzipOutputStream);
            IOUtils.closeQuietly(byteArrayOutputStream);
            return null;
        } finally {
            IOUtils.closeQuietly(gzipOutputStream);
            IOUtils.closeQuietly(byteArrayOutputStream);
        }

        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Inflates a whole GZIP block into a new array. Returns null when the input is not valid GZIP
     * or is cut short.
     */
    private static byte[] decompress(byte[] data) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        InputStream inputStream = null;

        try {
            inputStream = new GZIPInputStream(new ByteArrayInputStream(data));
            IOUtils.copy(inputStream, byteArrayOutputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(byteArrayOutputStream);
        }

        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Writes a 4-byte length and then the raw bytes, which is the layout readBytes expects.
     */
    public static void writeBytes(ByteBuf buf, byte[] value) {
        buf.writeInt(value.length);
        buf.writeBytes(value);
    }

    public static byte[] readBytes(ByteBuf buf) {
        int length = buf.readInt();

        // Rejects a negative length or one larger than what is left in the buffer. For example, a
        // prefix of 1000 with 12 bytes readable throws before any array is allocated.
        if (length < 0 || length > buf.readableBytes()) {
            throw new IndexOutOfBoundsException("Invalid byte array length: " + length + ", readable: " + buf.readableBytes());
        }

        byte[] value = new byte[length];
        buf.readBytes(value);
        return value;
    }

    /**
     * Uses the same length-prefix layout as writeBytes, but writes to a DataOutputStream.
     */
    private static void writeBytesToStream(DataOutputStream out, byte[] value) throws IOException {
        out.writeInt(value.length);
        out.write(value);
    }

    private static byte[] readBytesFromStream(DataInputStream in) throws IOException {
        int length = in.readInt();

        // Only negative lengths are rejected here, because a stream has no readable-bytes count to
        // check against.
        if (length < 0) {
            throw new IOException("Invalid byte array length: " + length);
        }

        byte[] value = new byte[length];
        in.read(value);
        return value;
    }
}
