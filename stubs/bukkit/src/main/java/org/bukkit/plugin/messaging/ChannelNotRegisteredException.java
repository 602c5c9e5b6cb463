// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.plugin.messaging;

public class ChannelNotRegisteredException extends RuntimeException {
    public ChannelNotRegisteredException(String channel) {
        super("Attempted to send a plugin message through the unregistered channel '" + channel + "'.");
    }
}
