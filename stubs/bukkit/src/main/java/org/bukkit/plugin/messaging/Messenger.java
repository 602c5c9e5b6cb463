// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.plugin.messaging;

import org.bukkit.plugin.*;

public interface Messenger {
    void registerOutgoingPluginChannel(Plugin plugin, String channel);
    boolean isOutgoingChannelRegistered(Plugin plugin, String channel);
}
