// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.entity;

import org.bukkit.plugin.*;

public interface Player extends HumanEntity {
    boolean isOnline();
    void sendPluginMessage(Plugin source, String channel, byte[] message);
}
