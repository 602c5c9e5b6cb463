// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
	void m_6180_(String name);

	void m_7238_();
}
