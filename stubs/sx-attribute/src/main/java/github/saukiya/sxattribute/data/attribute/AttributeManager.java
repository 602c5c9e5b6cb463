// Stand-in for SX-Attribute's attribute manager, written for this project.
package github.saukiya.sxattribute.data.attribute;

import github.saukiya.sxattribute.data.*;
import java.util.*;
import java.util.stream.*;
import org.bukkit.entity.*;

public class AttributeManager {
    /** The data of the given items (the flag is not used by this stand-in). */
    public SXAttributeData loadItemData(boolean flag, Player player, List<PreLoadItem> items) {
        return new SXAttributeData(items.stream().map(PreLoadItem::getItem).collect(Collectors.toList()));
    }
}
