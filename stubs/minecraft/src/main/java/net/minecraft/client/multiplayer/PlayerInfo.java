// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import java.util.EnumMap;
import java.util.Map;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;

public class PlayerInfo {
	private final GameProfile profile;
	public final Map<MinecraftProfileTexture.Type, ResourceLocation> f_105299_ = new EnumMap<>(MinecraftProfileTexture.Type.class);

	public PlayerInfo(GameProfile profile) { this.profile = profile; }

	public GameProfile m_105312_() { return profile; }

	/**
	 * Starts no skin download first, unlike the game; the map holds only what callers put in it.
	 */
	public ResourceLocation m_105337_() {
		ResourceLocation skin = f_105299_.get(MinecraftProfileTexture.Type.SKIN);
		return skin != null ? skin : DefaultPlayerSkin.m_118627_(profile.getId());
	}
}
