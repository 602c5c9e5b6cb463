// Stand-in for the DragonArmourers server plugin (it owns the channel armourers:main), written for this project.
package stubs.dragonarmourers;

import org.bukkit.plugin.java.*;

public class DragonArmourers extends JavaPlugin {
    @Override public void onEnable() { getServer().getMessenger().registerOutgoingPluginChannel(this, "armourers:main"); }
}
