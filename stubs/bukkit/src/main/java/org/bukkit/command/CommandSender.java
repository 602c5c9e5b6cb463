// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
    String getName();
    boolean isOp();
    boolean hasPermission(String permission);
}
