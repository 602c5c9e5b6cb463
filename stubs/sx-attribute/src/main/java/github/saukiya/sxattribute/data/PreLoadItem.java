// Stand-in for SX-Attribute's PreLoadItem (an item waiting to be read), written for this project.
package github.saukiya.sxattribute.data;

import org.bukkit.inventory.*;

public class PreLoadItem {
    private final ItemStack item;

    public PreLoadItem(ItemStack item) { this.item = item; }
    public ItemStack getItem() { return item; }
}
