// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class Registry<T> {
	public static final Registry<SoundEvent> f_122821_ = new Registry<>();
	private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

	static {
		// A few of the game's sound events (the ones a GUI typically plays).
		for (String s : ("ui.button.click block.chest.open block.chest.close block.note_block.pling block.note_block.harp block.anvil.use "
				+ "entity.experience_orb.pickup entity.item.pickup entity.player.levelup entity.villager.yes entity.villager.no").split(" "))
			m_122965_(f_122821_, new ResourceLocation(s), new SoundEvent(new ResourceLocation(s)));
	}

	public static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
		registry.entries.put(id, value);
		return value;
	}

	public T m_7745_(ResourceLocation id) { return id == null ? null : entries.get(id); }
}
