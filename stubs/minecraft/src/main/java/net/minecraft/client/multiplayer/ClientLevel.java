// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	private final List<Entity> entities = new ArrayList<>();

	public Iterable<Entity> m_104735_() { return entities; }

	/**
	 * Replaces by UUID here, whereas the game replaces by network entity id.
	 */
	public void addEntity(Entity entity) {
		entities.removeIf(e -> e.m_142081_().equals(entity.m_142081_()));
		entities.add(entity);
	}
}
