/*
 * Supplies the payload bytes CompressedPacket.encode writes after the id.
 */
package eos.moe.armourers;

import io.netty.buffer.ByteBuf;

public interface PacketProvider
{
  ByteBuf getPacket();
}
