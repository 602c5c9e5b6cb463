// Stand-in for Forge 1.18.2, written for this project.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

/** Calls listeners whose event type the event is (subclasses included), in order. */
public class EventBus implements IEventBus {
	private record Listener(Class<?> type, Consumer<Event> call) {}

	private final List<Listener> listeners = new CopyOnWriteArrayList<>();

	public void register(Object target) {
		boolean statics = target instanceof Class;
		Class<?> cls = statics ? (Class<?>) target : target.getClass();
		int before = listeners.size();
		for (Method m : allMethods(cls)) {
			if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
			if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
				throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take one Event");
			m.setAccessible(true);
			Object owner = statics ? null : target;
			listeners.add(new Listener(m.getParameterTypes()[0], e -> {
				try {
					m.invoke(owner, e);
				} catch (InvocationTargetException ex) {
					throw ex.getCause() instanceof RuntimeException r ? r : new RuntimeException(ex.getCause());
				} catch (IllegalAccessException ex) {
					throw new RuntimeException(ex);
				}
			}));
		}
		if (listeners.size() == before) throw new IllegalArgumentException(cls + " has no @SubscribeEvent methods, but register was called anyway.");
	}

	private static List<Method> allMethods(Class<?> cls) {
		List<Method> found = new ArrayList<>();
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (found.stream().noneMatch(f -> f.getName().equals(m.getName()) && Arrays.equals(f.getParameterTypes(), m.getParameterTypes()))) found.add(m);
		return found;
	}

	/** A lambda's event type is erased: such a listener is offered every event (a mod bus posts only RegisterShadersEvent). */
	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(Consumer<T> listener) { listeners.add(new Listener(Event.class, e -> listener.accept((T) e))); }

	/**
	 * Returns nothing here and ignores cancellation and priorities, where the game's post orders
	 * listeners by priority and reports whether the event was cancelled.
	 */
	public void post(Event event) {
		for (Listener l : listeners)
			if (l.type.isInstance(event)) l.call.accept(event);
	}
}
