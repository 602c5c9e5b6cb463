// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.gui.components.events;

import java.util.List;
import java.util.Optional;

/** Hands mouse events to the children, as the game does. */
public interface ContainerEventHandler extends GuiEventListener {
	List<? extends GuiEventListener> m_6702_();

	GuiEventListener m_7222_();

	void m_7522_(GuiEventListener focused);

	boolean m_7282_();

	void m_7897_(boolean dragging);

	default Optional<GuiEventListener> m_94729_(double x, double y) {
		for (GuiEventListener l : m_6702_()) if (l.m_5953_(x, y)) return Optional.of(l);
		return Optional.empty();
	}

	default boolean m_6375_(double x, double y, int button) {
		for (GuiEventListener l : m_6702_()) {
			if (l.m_6375_(x, y, button)) {
				m_7522_(l);
				if (button == 0) m_7897_(true);
				return true;
			}
		}
		return false;
	}

	default boolean m_6348_(double x, double y, int button) {
		m_7897_(false);
		return m_94729_(x, y).filter(l -> l.m_6348_(x, y, button)).isPresent();
	}

	default boolean m_7979_(double x, double y, int button, double dx, double dy) {
		return m_7222_() != null && m_7282_() && button == 0 && m_7222_().m_7979_(x, y, button, dx, dy);
	}

	default boolean m_6050_(double x, double y, double delta) {
		return m_94729_(x, y).filter(l -> l.m_6050_(x, y, delta)).isPresent();
	}

	default void m_94757_(double x, double y) {
		for (GuiEventListener l : m_6702_()) l.m_94757_(x, y);
	}
}
