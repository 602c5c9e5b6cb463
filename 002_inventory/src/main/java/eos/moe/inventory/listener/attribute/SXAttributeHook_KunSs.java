/*
 * Rebuilds attribute data for the player from the items returned by getPlayerItems. Each item is
 * wrapped as a PreLoadItem, all of them are loaded into one attribute data set, and that set is
 * stored for the player's UUID with this class as its source.
 */
package eos.moe.inventory.listener.attribute;

import eos.moe.inventory.DataManager;
import eos.moe.inventory.DragonInventory;

import github.saukiya.sxattribute.SXAttribute;
import github.saukiya.sxattribute.data.PreLoadItem;
import github.saukiya.sxattribute.data.attribute.SXAttributeData;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;

public class SXAttributeHook_KunSs extends AbstractListener {

    public SXAttributeHook_KunSs(DragonInventory plugin, DataManager dataManager) {
        super(plugin, dataManager);
    }

    @Override
    protected void update(Player player) {
        List<PreLoadItem> items = getPlayerItems(player).stream().map(PreLoadItem::new).collect(Collectors.toList());
        SXAttributeData sxData = SXAttribute.getAttributeManager().loadItemData(false, player, items);
        SXAttribute.getApi().setEntityAPIData(getClass(), player.getUniqueId(), sxData);
        // Runs after the data is stored, so the update takes the new data into account.
        SXAttribute.getApi().updateData(player);
    }

}
