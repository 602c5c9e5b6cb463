// Stand-in for Forge 1.18.2, written for this project.
package net.minecraftforge.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
	private static final Map<ResourceLocation, SimpleChannel> channels = new LinkedHashMap<>();

	/**
	 * Version and accept tests are ignored here, where the game checks them when a client
	 * connects.
	 */
	public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
		if (channels.containsKey(name)) throw new IllegalArgumentException("Network channel " + name + " already registered.");
		SimpleChannel c = new SimpleChannel(name);
		channels.put(name, c);
		return c;
	}

	/** The channel with that name, or null. */
	public static SimpleChannel findChannel(ResourceLocation name) { return channels.get(name); }
}
