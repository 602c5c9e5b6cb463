// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.world.level;

public abstract class Level {
}
