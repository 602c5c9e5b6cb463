// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();
    void setCancelled(boolean cancel);
}
