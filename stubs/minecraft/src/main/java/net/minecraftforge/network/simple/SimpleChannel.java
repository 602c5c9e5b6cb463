// Stand-in for Forge 1.18.2, written for this project.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

/** Messages by index: the wire form is the index byte, then what the encoder writes. */
public class SimpleChannel {
	private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

	private final ResourceLocation name;
	private final Map<Integer, Message<?>> byIndex = new LinkedHashMap<>();

	public SimpleChannel(ResourceLocation name) { this.name = name; }

	public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
		if (index < 0 || index > 255 || byIndex.containsKey(index)) throw new IllegalArgumentException("Bad or duplicate message index " + index);
		byIndex.put(index, new Message<>(index, type, encoder, decoder, handler));
	}

	@SuppressWarnings("unchecked")
	public <M> void sendToServer(M message) {
		Message<M> m = (Message<M>) byIndex.values().stream().filter(x -> x.type == message.getClass()).findFirst()
				.orElseThrow(() -> new IllegalArgumentException("Invalid message " + message.getClass().getName()));
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
		buf.writeByte(m.index);
		m.encoder.accept(message, buf);
		byte[] bytes = new byte[buf.readableBytes()];
		buf.readBytes(bytes);
		ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
		if (connection == null) throw new IllegalStateException("Not connected to a server");
		connection.sendCustomPayload(name, bytes);
	}

	/** A message from the server: the decoder reads the bytes after the index, then the handler runs. */
	@SuppressWarnings("unchecked")
	public void receive(byte[] bytes) {
		Message<Object> m = (Message<Object>) byIndex.get(bytes[0] & 255);
		// An unknown index throws here and the exception reaches the caller, unlike Forge, which
		// logs this error and drops the packet.
		if (m == null) throw new IllegalArgumentException("Received invalid discriminator byte " + (bytes[0] & 255) + " on channel " + name);
		Object msg = m.decoder.apply(new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes, 1, bytes.length - 1)));
		NetworkEvent.Context context = new NetworkEvent.Context();
		m.handler.accept(msg, () -> context);
		if (!context.getPacketHandled()) Minecraft.m_91087_().report("warning: message " + m.index + " on " + name + " was not marked handled");
	}
}
