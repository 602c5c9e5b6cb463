// Stand-in for the AttributePlus plugin's API (org.serverct.ersha.jd.AttributeAPI), written for this project.
package org.serverct.ersha.jd;

import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.*;

public class AttributeAPI {
    /** Prints the attribute lines that one source hands in for the player. */
    public static void addAttribute(Player player, String source, List<String> lines) {
        Bukkit.getPluginManager().getPlugin("AttributePlus").getLogger().info(player.getName() + " " + source + ": " + lines);
    }
}
