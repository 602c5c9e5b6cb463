// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.Level;

public abstract class Entity {
	private final EntityType<?> type;
	protected UUID f_19820_ = UUID.randomUUID();
	private double x, y, z;
	private Component customName;

	/**
	 * The level is dropped here, where the game keeps it.
	 */
	public Entity(EntityType<?> type, Level level) { this.type = type; }

	public UUID m_142081_() { return f_19820_; }

	public void m_20084_(UUID id) { f_19820_ = id; }

	public EntityType<?> m_6095_() { return type; }

	public Component m_7755_() { return customName != null ? customName : type.m_20676_(); }

	public Component m_5446_() { return m_7755_(); }

	public void m_6593_(Component name) { customName = name; }

	public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

	public double m_20185_() { return x; }

	public double m_20186_() { return y; }

	public double m_20189_() { return z; }

	public float m_20270_(Entity o) {
		double dx = x - o.x, dy = y - o.y, dz = z - o.z;
		return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}


	/**
	 * Plays nothing here, where the game plays the sound unless the entity is silent.
	 */
	public void m_5496_(SoundEvent sound, float volume, float pitch) {}

	@Override
	public String toString() { return type + " '" + m_7755_().getString() + "' " + f_19820_ + " @" + x + "," + y + "," + z; }
}
