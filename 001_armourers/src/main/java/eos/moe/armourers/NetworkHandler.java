/*
 * Registers one Forge SimpleChannel message and provides helpers that send typed payloads to the
 * server. Each send method builds a CompressedPacket from an id and a supplier that fills a fresh
 * FriendlyByteBuf, wraps it in a NetworkHandler and passes it to channel.sendToServer; encode then
 * hands the outgoing buffer to that packet. registerChannel must run before any send, because
 * channel stays null until then.
 */
package eos.moe.armourers;

import com.google.common.collect.Lists;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
	/**
	 * Both sides must report exactly this string, since the two predicates accept no other
	 * version.
	 */
	public static final String PROTOCOL_VERSION = "1.0";
	public static final ResourceLocation CHANNEL_NAME = new ResourceLocation("armourers", "main");
	public static SimpleChannel channel;

	public static void registerChannel() {
		channel = NetworkRegistry.newSimpleChannel(
				CHANNEL_NAME,
				() -> PROTOCOL_VERSION,
				s -> s.equals(PROTOCOL_VERSION),
				s -> s.equals(PROTOCOL_VERSION)
		);
		// encode writes the packet as the encoder. The FriendlyByteBuf constructor is the
		// decoder and handles the payload while decoding, so the handler only marks the packet
		// handled.
		channel.registerMessage(64, NetworkHandler.class, NetworkHandler::encode, NetworkHandler::new,
				(k, supplier) -> supplier.get().setPacketHandled(true));
	}

	/**
	 * Only the CompressedPacket constructor sets this field; instances built by the other
	 * constructors leave it null.
	 */
	private CompressedPacket data;

	public NetworkHandler() {
	}

	public NetworkHandler(FriendlyByteBuf buf) {
		// An IOException during decoding is printed and not rethrown, so the message still reaches
		// the handler lambda.
		try {
			new CompressedPacket().handlePacket(buf);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads an int count and then that many strings, which is the layout writeStringList produces.
	 * A count of zero or less gives an empty list.
	 */
	public static List<String> readStringList(ByteBuf buf) {
		FriendlyByteBuf uBuf = new FriendlyByteBuf(buf);
		int nStrings = uBuf.readInt();
		List<String> ret = Lists.newArrayList();
		for (int i = 0; i < nStrings; i++) {
			ret.add(uBuf.m_130277_());
		}
		return ret;
	}

	/**
	 * The bytes land in the buffer passed in, so callers may ignore the returned wrapper.
	 */
	public static ByteBuf writeStringList(ByteBuf buf, Collection<String> strings) {
		FriendlyByteBuf uBuf = new FriendlyByteBuf(buf);
		uBuf.writeInt(strings.size());
		for (String s : strings) {
			uBuf.m_130070_(s);
		}
		return uBuf;
	}

	public NetworkHandler(CompressedPacket data) {
		this.data = data;
	}

	public void encode(FriendlyByteBuf buf) {
		try {
			data.encode(buf);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void sendString(String message) {
		// Each send helper uses its own packet id (1, 2, 3, 4, 5 or 7) together with its own byte
		// layout.
		CompressedPacket packet = new CompressedPacket(1, () -> {
			FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
			buf.m_130070_(message);
			return buf;
		});
		channel.sendToServer(new NetworkHandler(packet));
	}

	public static void sendStrings(String message1, String message2, String message3) {
		CompressedPacket packet = new CompressedPacket(2, () -> {
			FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
			buf.m_130070_(message1);
			buf.m_130070_(message2);
			buf.m_130070_(message3);
			return buf;
		});
		channel.sendToServer(new NetworkHandler(packet));
	}

	public static void sendIntString(int id, String message) {
		CompressedPacket packet = new CompressedPacket(3, () -> {
			FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
			buf.writeInt(id);
			buf.m_130070_(message);
			return buf;
		});
		channel.sendToServer(new NetworkHandler(packet));
	}

	public static void sendStringList(String message, List<String> stringList) {
		CompressedPacket packet = new CompressedPacket(4, () -> {
			FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
			// The message travels as the first entry of the list, so the count includes it. For
			// example, "a" with ["b","c"] sends 3 followed by "a", "b" and "c".
			stringList.add(0, message);
			writeStringList(buf, stringList);
			return buf;
		});
		channel.sendToServer(new NetworkHandler(packet));
	}

	public static void sendUuidFlagList(UUID uuid, boolean permanent, List<String> stringList) {
		// The layout is the UUID, then the boolean flag, then the count-prefixed string list.
		CompressedPacket packet = new CompressedPacket(5, () -> {
			FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
			buf.m_130077_(uuid);
			buf.writeBoolean(permanent);
			writeStringList(buf, stringList);
			return buf;
		});
		channel.sendToServer(new NetworkHandler(packet));
	}

	/**
	 * Sends only the UUID under id 7; PlayerTextureHandler calls this when an entity joins the
	 * world.
	 */
	public static void sendUuid(UUID uuid) {
		CompressedPacket packet = new CompressedPacket(7, () -> {
			FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
			buf.m_130077_(uuid);
			return buf;
		});
		channel.sendToServer(new NetworkHandler(packet));
	}
}
