// Stand-in for Forge 1.18.2, written for this project.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.client.Minecraft;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
	public static class Context {
		private boolean packetHandled;

		public void setPacketHandled(boolean handled) { packetHandled = handled; }

		public boolean getPacketHandled() { return packetHandled; }

		/** Runs the work on the client thread. */
		public CompletableFuture<Void> enqueueWork(Runnable work) { return Minecraft.m_91087_().m_18707_(work); }
	}
}
