// Stand-in for Forge 1.18.2, written for this project.
package net.minecraftforge.network;

import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
	/**
	 * Only the handled flag is kept.
	 */
	public static class Context {
		private boolean packetHandled;

		public void setPacketHandled(boolean handled) { packetHandled = handled; }

		public boolean getPacketHandled() { return packetHandled; }
	}
}
