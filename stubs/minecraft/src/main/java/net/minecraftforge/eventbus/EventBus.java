// Stand-in for Forge 1.18.2, written for this project.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

/** Calls listeners whose event type the event is (subclasses included), in order, until one cancels it. */
public class EventBus implements IEventBus {
	private record Listener(Object owner, Class<?> type, Consumer<Event> call) {}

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
			listeners.add(new Listener(target, m.getParameterTypes()[0], e -> {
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

	public void unregister(Object target) { listeners.removeIf(l -> l.owner == target); }

	/**
	 * A lambda's event type is erased: such a listener is offered every event, and one that its
	 * own cast (in the lambda class) refuses is skipped.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(Consumer<T> listener) {
		Class<?> type = Event.class;
		for (Type t : listener.getClass().getGenericInterfaces())
			if (t instanceof ParameterizedType p && p.getRawType() == Consumer.class && p.getActualTypeArguments()[0] instanceof Class<?> c) type = c;
		listeners.add(new Listener(listener, type, e -> {
			try {
				((Consumer<Event>) listener).accept(e);
			} catch (ClassCastException ex) {
				String top = ex.getStackTrace()[0].getClassName(); // lambda frames are hidden unless shown
				if (!top.equals(listener.getClass().getName()) && !top.equals(EventBus.class.getName())) throw ex;
			}
		}));
	}

	public boolean post(Event event) {
		for (Listener l : listeners)
			if (l.type.isInstance(event) && !event.isCanceled()) l.call.accept(event);
		return event.isCanceled();
	}
}
