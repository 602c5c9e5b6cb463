// Stand-in for Forge 1.18.2, written for this project.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
	public TickEvent(Phase phase) {}

	public enum Phase { START, END }

	public static class ClientTickEvent extends TickEvent {
		public ClientTickEvent(Phase phase) { super(phase); }
	}
}
