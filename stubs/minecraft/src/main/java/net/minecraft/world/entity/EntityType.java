// Stand-in for Minecraft 1.18.2, written for this project.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;

public class EntityType<T extends Entity> {
	private static final Map<String, EntityType<?>> BY_ID = new LinkedHashMap<>();
	public static final EntityType<ArmorStand> f_20529_ = new EntityType<>("armor_stand");
	public static final EntityType<Mob> f_20562_ = new EntityType<>("drowned");
	public static final EntityType<Mob> f_20458_ = new EntityType<>("husk");
	public static final EntityType<Mob> f_20510_ = new EntityType<>("pig");
	public static final EntityType<Mob> f_20511_ = new EntityType<>("piglin");
	public static final EntityType<Mob> f_20524_ = new EntityType<>("skeleton");
	public static final EntityType<Mob> f_20481_ = new EntityType<>("stray");
	public static final EntityType<Mob> f_20491_ = new EntityType<>("vex");
	public static final EntityType<Mob> f_20497_ = new EntityType<>("wither_skeleton");
	public static final EntityType<Mob> f_20501_ = new EntityType<>("zombie");
	public static final EntityType<Mob> f_20530_ = new EntityType<>("zombie_villager");
	public static final EntityType<Player> f_20532_ = new EntityType<>("player");
	private final String id;

	private EntityType(String id) {
		this.id = id;
		BY_ID.put(id, this);
	}

	/** The type with that id (for example "zombie"), or null. */
	public static EntityType<?> byId(String id) { return BY_ID.get(id); }

	/**
	 * Builds English words from the id, so wither_skeleton gives "Wither Skeleton", where the game
	 * returns a translatable entity.minecraft.<id> key.
	 */
	public Component m_20676_() {
		StringBuilder b = new StringBuilder();
		for (String w : id.split("_")) b.append(b.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
		return new TextComponent(b.toString());
	}

	@Override
	public String toString() { return id; }
}
