// Stand-in for the AttributePlus plugin's API (org.serverct.ersha.jd.AttributeAPI), written for this project.
package org.serverct.ersha.jd;

import java.util.*;
import java.util.concurrent.*;
import org.bukkit.*;
import org.bukkit.entity.*;

public class AttributeAPI {
    private static final Map<UUID, Map<String, List<String>>> ATTRIBUTES = new ConcurrentHashMap<>();

    /** Keeps the attribute lines of one source for the player (replacing that source's earlier lines) and prints them. */
    public static void addAttribute(Player player, String source, List<String> lines) {
        ATTRIBUTES.computeIfAbsent(player.getUniqueId(), k -> new ConcurrentHashMap<>()).put(source, new ArrayList<>(lines));
        Bukkit.getPluginManager().getPlugin("AttributePlus").getLogger().info(player.getName() + " " + source + ": " + lines);
    }

    /** source to lines, as kept for the player. */
    public static Map<String, List<String>> getAttributes(Player player) { return ATTRIBUTES.getOrDefault(player.getUniqueId(), Map.of()); }
}
