// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client;

public class Options {
	public boolean f_92125_;
}
