// Stand-in for the SX-Attribute plugin's main class, written for this project.
package github.saukiya.sxattribute;

import github.saukiya.sxattribute.api.*;
import github.saukiya.sxattribute.data.attribute.*;
import org.bukkit.plugin.java.*;

public class SXAttribute extends JavaPlugin {
    private static final AttributeManager MANAGER = new AttributeManager();
    private static final SXAttributeAPI API = new SXAttributeAPI();

    public static AttributeManager getAttributeManager() { return MANAGER; }
    public static SXAttributeAPI getApi() { return API; }
}
