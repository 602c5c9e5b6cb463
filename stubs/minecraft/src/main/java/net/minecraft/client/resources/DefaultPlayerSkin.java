// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.resources;

import java.util.UUID;
import net.minecraft.resources.ResourceLocation;

public class DefaultPlayerSkin {
	private static final ResourceLocation STEVE = new ResourceLocation("textures/entity/steve.png");
	private static final ResourceLocation ALEX = new ResourceLocation("textures/entity/alex.png");

	public static ResourceLocation m_118626_() { return STEVE; }

	public static ResourceLocation m_118627_(UUID id) { return (id.hashCode() & 1) == 1 ? ALEX : STEVE; }
}
