// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
	default void m_94757_(double x, double y) {}

	default boolean m_6375_(double x, double y, int button) { return false; }

	default boolean m_6348_(double x, double y, int button) { return false; }

	default boolean m_7979_(double x, double y, int button, double dx, double dy) { return false; }

	default boolean m_6050_(double x, double y, double delta) { return false; }

	default boolean m_5953_(double x, double y) { return false; }
}
