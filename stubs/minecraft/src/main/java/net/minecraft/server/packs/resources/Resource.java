// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

public interface Resource {
	InputStream m_6679_() throws IOException;
}
