// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import net.minecraft.resources.ResourceLocation;

public interface ResourceProvider {
	Resource m_142591_(ResourceLocation location) throws IOException;
}
