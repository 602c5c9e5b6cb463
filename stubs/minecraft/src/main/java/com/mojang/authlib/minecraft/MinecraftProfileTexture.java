// Stand-in for Minecraft 1.18.2 (com.mojang), written for this project.
package com.mojang.authlib.minecraft;

public class MinecraftProfileTexture {
	public enum Type { SKIN, CAPE, ELYTRA }
}
