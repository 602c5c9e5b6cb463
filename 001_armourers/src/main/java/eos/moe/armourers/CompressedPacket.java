/*
 * Decodes a packet whose entire payload is gzip data. handlePacket reads all remaining bytes
 * without moving the reader index and inflates them. It then reads an int type and either passes
 * the rest to SkinDataHandler or updates the static maps and lists in ClientSkinData and
 * SkinRegistry. Type 2 defers its update through execute on Minecraft.m_91087_(); the other types
 * change shared state in the calling thread, and only the skin list is guarded by a lock. encode
 * writes an int id followed by the bytes a PacketProvider supplies.
 */
package eos.moe.armourers;

import com.google.gson.Gson;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;

import org.apache.commons.compress.utils.IOUtils;

public class CompressedPacket
{
  /**
   * Used only by encode; the no-argument constructor leaves both unset, so such an instance is
   * only good for handlePacket.
   */
  private int packetId;
  private PacketProvider packetSource;

  public CompressedPacket()
  {
  }

  public CompressedPacket(int packetId, PacketProvider packetSource)
  {
    this.packetId = packetId;
    this.packetSource = packetSource;
  }

  public void handlePacket(FriendlyByteBuf buf) throws IOException
  {
    // readBytes copies from readerIndex without advancing it, so the caller's buffer still reports
    // these bytes as unread.
    byte[] bytes = readBytes(buf);
    byte[] buffer = decompress(bytes);
    // decompress gives null on any IOException, such as input that is not gzip; the packet is then
    // dropped after its stack trace is printed.
    if (buffer == null)
    {
      return;
    }
    FriendlyByteBuf b = new FriendlyByteBuf(Unpooled.wrappedBuffer(buffer));

    int type = b.readInt();

    switch (type)
    {
    case 1:
      new SkinDataHandler().handle(b);
      break;
    case 2:
    {
      // The UUID and list are read here, before the deferred task, so the lambda only captures
      // finished values and never touches b.
      UUID id = b.m_130259_();
      List<String> list = NetworkHandler.readStringList(b);
      Minecraft.m_91087_().execute(() -> {
        SkinCache.queueRefresh(e -> e.m_142081_().equals(id));
        // An empty list removes the entry instead of storing it, so an absent key stands for an
        // empty list.
        if (list.size() == 0)
        {
          ClientSkinData.uuidLists.remove(id);
          return;
        }
        ClientSkinData.uuidLists.put(id, list);
      });
    }
      break;
    case 3:
    {
      // Types 3 and 4 replace their whole map: it is cleared first, so a size of 0 leaves it
      // empty, and each string is capped at 1024 characters.
      ClientSkinData.listsByKey.clear();
      int size = b.readInt();
      for (int i = 0; i < size; ++i)
      {
        String key = b.m_130136_(1024);
        List<String> values = NetworkHandler.readStringList(b);
        ClientSkinData.listsByKey.put(key, values);
      }
    }
      break;
    case 4:
    {
      ClientSkinData.stringsByKey.clear();
      int size = b.readInt();
      for (int i = 0; i < size; ++i)
      {
        String key = b.m_130136_(1024);
        String val = b.m_130136_(1024);
        ClientSkinData.stringsByKey.put(key, val);
      }
    }
      break;
    case 7:
      // The list is cleared and refilled under its own lock, so code that synchronizes on
      // SkinRegistry.skins never sees it half-filled.
      synchronized (SkinRegistry.skins)
      {
        SkinRegistry.skins.clear();
        SkinRegistry.skins.addAll(NetworkHandler.readStringList(b));
      }
      break;
    case 9:
    {
      String name = b.m_130136_(1024);
      // The JSON config may be up to 32768 characters, while the name is capped at 1024.
      String valueStr = b.m_130136_(32768);
      Gson gson = new Gson();
      GuiConfig config = gson.fromJson(valueStr, GuiConfig.class);
      // Only enabled configs take the packet's name as their object and type 0; every config runs
      // prepare and then replaces any earlier entry under the same name.
      if (config.isEnable())
      {
        config.setObject(name);
        config.setType(0);
      }
      config.prepare();
      SkinRegistry.configs.put(name, config);
    }
      break;
    case 15:
      SkinRegistry.configs.clear();
      break;
    default:
    }

  }

  public static byte[] readBytes(ByteBuf buf)
  {
    byte[] array = new byte[buf.readableBytes()];
    buf.getBytes(buf.readerIndex(), array);
    return array;
  }

  public void encode(FriendlyByteBuf buf) throws IOException
  {
    buf.writeInt(packetId);
    // Provider bytes follow the id with no length prefix, so they run to the end of the packet.
    buf.writeBytes(packetSource.getPacket());
  }

  private static byte[] decompress(byte[] input)
  {
    ByteArrayOutputStream bufferBytes = new ByteArrayOutputStream();
    InputStream inStream = null;
    try
    {
      // Assigning inside the call keeps a handle for finally to close; closeQuietly accepts the
      // null left if the GZIPInputStream constructor throws.
      IOUtils.copy(inStream = new GZIPInputStream(new ByteArrayInputStream(input)), bufferBytes);
    }
    catch (IOException e)
    {
      e.printStackTrace();
      return null;
    }
    finally
    {
      IOUtils.closeQuietly(inStream);
      IOUtils.closeQuietly(bufferBytes);
    }
    return bufferBytes.toByteArray();
  }
}
