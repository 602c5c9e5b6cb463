// Stand-in for the AttributePlus plugin's main class, written for this project.
package stubs.attributeplus;

import org.bukkit.plugin.java.*;

public class AttributePlusPlugin extends JavaPlugin {
}
