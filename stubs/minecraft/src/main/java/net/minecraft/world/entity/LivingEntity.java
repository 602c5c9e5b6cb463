// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	public float f_20883_;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
}
