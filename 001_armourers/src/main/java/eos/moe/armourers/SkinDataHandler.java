/*
 * Receives a skin payload either in one piece or split over several packets, buffering the pieces
 * in a static array until an end marker arrives. Each complete payload is parsed on a thread
 * started through SkinLoader, which reads a key string and an optional skin part and passes both
 * to the loader with the armour cache.
 */
package eos.moe.armourers;

import com.google.common.primitives.Bytes;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

public class SkinDataHandler
{
  public static byte[] readBytes(ByteBuf buf)
  {
    byte[] array = new byte[buf.readableBytes()];
    buf.getBytes(buf.readerIndex(), array);
    return array;
  }

  /**
   * Static because CompressedPacket creates a new handler for each packet; type 1 appends to it,
   * and type 2 consumes it and resets it to null.
   */
  private static byte[] pendingData = null;

  /**
   * 0x00 : A single packet.
   * 
   * 0x01 : Multi packet data writer.
   * 0x02 : Multi packet data end.
   */
  public void handle(ByteBuf b)
  {
    int type = b.readInt();

    switch (type)
    {
    case 0:
      startThread(new Thread(new DownloadTask(b), "Skin download thread."));
      break;
    case 1:
      if (pendingData == null)
      {
        pendingData = readBytes(b);
        return;
      }
      // Pieces are joined in arrival order, so they must arrive in sequence.
      pendingData = Bytes.concat(pendingData, readBytes(b));
      return;
    case 2:
      startThread(new Thread(new DownloadTask(Unpooled.wrappedBuffer(pendingData)), "Skin download thread."));
      pendingData = null;
      return;
    }
  }

  public void startThread(Thread thread)
  {
    SkinLoader.instance.start(thread);
  }

  public static class DownloadTask implements Runnable
  {
    private ByteBuf buffer;

    public DownloadTask(ByteBuf buf)
    {
      // retain keeps the buffer alive after the packet handling returns, until run releases it on
      // the worker thread.
      this.buffer = buf.retain();
    }

    @Override
    public void run()
    {
      String key = StringReader.readString(buffer);
      SkinPart part = null;
      // A false flag means no part, and the loader receives null with the key.
      if (buffer.readBoolean())
      {
        part = ByteBufUtils.readSkin(buffer);
      }
      upload(part, key);
      buffer.release();
    }

    private void upload(SkinPart part, String key)
    {
      SkinLoader.instance.load(part, key, ArmourCache.instance);
    }
  }
}
