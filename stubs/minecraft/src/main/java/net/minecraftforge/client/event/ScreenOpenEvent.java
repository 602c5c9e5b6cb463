// Stand-in for Forge 1.18.2, written for this project.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

/**
 * Unlike the game's, this event cannot be cancelled.
 */
public class ScreenOpenEvent extends Event {
	private Screen screen;

	public ScreenOpenEvent(Screen screen) { this.screen = screen; }

	public Screen getScreen() { return screen; }

	public void setScreen(Screen screen) { this.screen = screen; }
}
