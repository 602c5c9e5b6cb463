// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.sounds.SoundEvent;

public class LocalPlayer extends AbstractClientPlayer {
	public LocalPlayer(ClientLevel level, GameProfile profile) { super(level, profile); }

	/** The game sends the line to the server as chat, or as a command when it starts with /. */
	public void m_108739_(String message) { Minecraft.m_91087_().report("chat: " + message); }

	public void m_5496_(SoundEvent sound, float volume, float pitch) {
		Minecraft.m_91087_().report("sound: " + sound.m_11660_() + (volume == 1 && pitch == 1 ? "" : " volume " + volume + " pitch " + pitch));
	}
}
