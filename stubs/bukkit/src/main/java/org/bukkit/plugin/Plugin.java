// Stand-in for the Bukkit API (org.bukkit), written for this project.
package org.bukkit.plugin;

import java.util.logging.Logger;
import org.bukkit.command.*;

public interface Plugin {
    String getName();
    PluginDescriptionFile getDescription();
    Logger getLogger();
    boolean isEnabled();
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
