// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;

public class LocalPlayer extends AbstractClientPlayer {
	public LocalPlayer(ClientLevel level, GameProfile profile) { super(level, profile); }

	/** The game shows the message in the chat box. */
	public void m_6352_(Component message, UUID sender) { Minecraft.m_91087_().report("chat: " + Font.strip(message.getString())); }

	public void m_5496_(SoundEvent sound, float volume, float pitch) {
		Minecraft.m_91087_().report("sound: " + sound.m_11660_() + (volume == 1 && pitch == 1 ? "" : " volume " + volume + " pitch " + pitch));
	}
}
