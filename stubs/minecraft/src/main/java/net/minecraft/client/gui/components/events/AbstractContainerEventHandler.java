// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.gui.components.events;

import net.minecraft.client.gui.GuiComponent;

public abstract class AbstractContainerEventHandler extends GuiComponent implements ContainerEventHandler {
	private GuiEventListener focused;
	private boolean dragging;

	public GuiEventListener m_7222_() { return focused; }

	public void m_7522_(GuiEventListener l) { focused = l; }

	public boolean m_7282_() { return dragging; }

	public void m_7897_(boolean d) { dragging = d; }
}
