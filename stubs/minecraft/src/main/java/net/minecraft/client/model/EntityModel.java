// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
}
