// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
	NarrationPriority m_142684_();

	void m_142291_(NarrationElementOutput output);

	enum NarrationPriority { NONE, HOVERED, FOCUSED }
}
