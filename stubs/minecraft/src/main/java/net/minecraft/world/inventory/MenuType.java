// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.world.inventory;

public class MenuType<T extends AbstractContainerMenu> {
}
