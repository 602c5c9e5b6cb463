// Stand-in for Minecraft 1.18.2 (com.mojang), written for this project.
package com.mojang.blaze3d.pipeline;

public interface RenderCall {
	void execute();
}
