// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	private final GameProfile profile;
	public AbstractContainerMenu f_36096_;

	public Player(Level level, GameProfile profile) {
		super(EntityType.f_20532_, level);
		this.profile = profile;
		// A profile without an id leaves a null UUID here, where the game derives one from the
		// name.
		m_20084_(profile.getId());
	}

	public Inventory m_150109_() { return inventory; }

	public Component m_7755_() { return new TextComponent(profile.getName()); }
}
