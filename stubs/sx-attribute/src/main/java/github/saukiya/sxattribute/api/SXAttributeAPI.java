// Stand-in for SX-Attribute's API, written for this project.
package github.saukiya.sxattribute.api;

import github.saukiya.sxattribute.data.attribute.*;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.*;
import org.bukkit.entity.*;

public class SXAttributeAPI {
    private final Map<UUID, Map<Class<?>, SXAttributeData>> data = new ConcurrentHashMap<>();

    /** Keeps the data that the given class supplies for the entity. */
    public void setEntityAPIData(Class<?> source, UUID uuid, SXAttributeData sxData) {
        data.computeIfAbsent(uuid, k -> new LinkedHashMap<>()).put(source, sxData);
    }

    /** Prints the items each source handed in for the player. */
    public void updateData(Player player) {
        data.getOrDefault(player.getUniqueId(), Map.of()).forEach((source, d) ->
                Bukkit.getPluginManager().getPlugin("SX-Attribute").getLogger().info(player.getName() + " " + source.getSimpleName() + ": " + d));
    }
}
