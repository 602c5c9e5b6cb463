// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** Delays are in ticks of 50 ms; sync tasks run on the server's main thread. */
public interface BukkitScheduler {
    BukkitTask runTask(Plugin plugin, Runnable task);
    BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay);
}
