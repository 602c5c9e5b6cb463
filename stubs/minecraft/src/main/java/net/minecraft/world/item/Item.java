// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;

public class Item {
	private final ResourceLocation id;

	public Item(ResourceLocation id) { this.id = id; }

	public ResourceLocation getId() { return id; }

	/** The English name, from the id: diamond_sword gives "Diamond Sword". */
	public Component m_41466_() {
		StringBuilder b = new StringBuilder();
		for (String w : id.m_135815_().split("_")) b.append(b.length() > 0 ? " " : "").append(w.isEmpty() ? w : Character.toUpperCase(w.charAt(0)) + w.substring(1));
		return new TextComponent(b.toString());
	}
}
