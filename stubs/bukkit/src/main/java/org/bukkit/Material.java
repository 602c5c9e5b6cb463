// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit;

/** The item types this project and its layouts use (a real server knows them all). */
public enum Material {
    AIR, STONE, DIRT, GRASS_BLOCK, COBBLESTONE, OAK_LOG, OAK_PLANKS, SAND, GLASS, GLASS_PANE, CHEST, BARRIER, BOOK, PAPER,
    BRICK, STICK, LIME_DYE, GRAY_DYE, RED_DYE, GREEN_DYE, APPLE, BREAD, COAL, IRON_INGOT, GOLD_INGOT, DIAMOND, EMERALD,
    NETHER_STAR, ENDER_PEARL, NAME_TAG, ARROW,
    WHITE_STAINED_GLASS_PANE, BLACK_STAINED_GLASS_PANE, GRAY_STAINED_GLASS_PANE, LIGHT_GRAY_STAINED_GLASS_PANE,
    RED_STAINED_GLASS_PANE, GREEN_STAINED_GLASS_PANE, LIME_STAINED_GLASS_PANE, YELLOW_STAINED_GLASS_PANE,
    BLUE_STAINED_GLASS_PANE, ORANGE_STAINED_GLASS_PANE, PURPLE_STAINED_GLASS_PANE, WHITE_WOOL, RED_WOOL, GREEN_WOOL,
    WOODEN_SWORD, STONE_SWORD, IRON_SWORD, GOLDEN_SWORD, DIAMOND_SWORD, BOW, SHIELD, TOTEM_OF_UNDYING, ELYTRA,
    LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS,
    IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
    GOLDEN_HELMET, GOLDEN_CHESTPLATE, GOLDEN_LEGGINGS, GOLDEN_BOOTS,
    DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS, PLAYER_HEAD;

    public static Material getMaterial(String name) {
        try {
            return name == null ? null : valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Derived from the name here, not stored per type; AIR gives 64 in this stub, where Bukkit
     * gives 0.
     */
    public int getMaxStackSize() {
        String n = name();
        if (n.endsWith("_SWORD") || n.endsWith("_HELMET") || n.endsWith("_CHESTPLATE") || n.endsWith("_LEGGINGS")
                || n.endsWith("_BOOTS") || this == BOW || this == SHIELD || this == TOTEM_OF_UNDYING || this == ELYTRA) { return 1; }
        return this == ENDER_PEARL ? 16 : 64;
    }
}
