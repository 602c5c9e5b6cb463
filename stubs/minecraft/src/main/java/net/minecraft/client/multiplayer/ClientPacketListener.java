// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.multiplayer;

import java.util.*;
import java.util.function.BiConsumer;
import net.minecraft.resources.ResourceLocation;

public class ClientPacketListener {
	private final Map<UUID, PlayerInfo> players = new LinkedHashMap<>();

	public PlayerInfo m_104949_(UUID id) { return players.get(id); }

	/** Where custom payloads to the server go (the console prints them). */
	public BiConsumer<ResourceLocation, byte[]> toServer = (channel, bytes) -> {};

	public void sendCustomPayload(ResourceLocation channel, byte[] bytes) { toServer.accept(channel, bytes); }

	public void addPlayer(PlayerInfo info) { players.put(info.m_105312_().getId(), info); }
}
