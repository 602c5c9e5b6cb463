// Stand-in for SX-Attribute's SXAttributeData; it keeps the items it was read from, written for this project.
package github.saukiya.sxattribute.data.attribute;

import java.util.*;
import org.bukkit.inventory.*;

public class SXAttributeData {
    private final List<ItemStack> items;

    public SXAttributeData(List<ItemStack> items) { this.items = items; }
    @Override public String toString() { return items.toString(); }
}
