// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack(new Item(new ResourceLocation("air")), 0);
	private final Item item;
	private int count;
	private Component hoverName;

	public ItemStack(Item item, int count) { this.item = item; this.count = count; }

	public boolean m_41619_() { return this == f_41583_ || count <= 0 || item.getId().m_135815_().equals("air"); }

	public Component m_41786_() { return hoverName != null ? hoverName : item.m_41466_(); }

	public ItemStack m_41714_(Component name) {
		hoverName = name;
		return this;
	}

	/** The name, then (advanced tooltips) the item id. */
	public List<Component> m_41651_(Player player, TooltipFlag flag) {
		List<Component> lines = new ArrayList<>();
		lines.add(m_41786_());
		// Only the name and id lines come out here, where the game's list can add more, such as
		// enchantments and lore.
		if (flag.m_7050_()) lines.add(new TextComponent("\u00a78" + item.getId()));
		return lines;
	}
}
