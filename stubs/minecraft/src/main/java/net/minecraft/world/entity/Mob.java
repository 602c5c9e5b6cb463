// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** Concrete here: the stand-in has no subclass per mob kind, the type tells them apart. */
public class Mob extends LivingEntity {
	public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
}
