// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Accepts null elements, which the game's list rejects.
 */
public class NonNullList<E> extends ArrayList<E> {
	public static <E> NonNullList<E> m_122779_() { return new NonNullList<>(); }

	public static <E> NonNullList<E> m_122780_(int size, E defaultValue) {
		NonNullList<E> l = new NonNullList<>();
		l.addAll(Collections.nCopies(size, defaultValue));
		return l;
	}
}
