// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
	public AbstractClientPlayer(ClientLevel level, GameProfile profile) { super(level, profile); }

	/**
	 * Looks the entry up on each call; the game keeps it once found.
	 */
	protected PlayerInfo m_108558_() {
		ClientPacketListener c = Minecraft.m_91087_().m_91403_();
		return c == null ? null : c.m_104949_(m_142081_());
	}

	public ResourceLocation m_108560_() {
		PlayerInfo info = m_108558_();
		return info == null ? DefaultPlayerSkin.m_118627_(m_142081_()) : info.m_105337_();
	}
}
