/*
 * Flattens the lore lines of every item returned by getPlayerItems into one list and passes it to
 * AttributeAPI under the source key "dragoninventory".
 */
package eos.moe.inventory.listener.attribute;

import eos.moe.inventory.DataManager;
import eos.moe.inventory.DragonInventory;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;
import org.serverct.ersha.jd.AttributeAPI;

public class AttributePlusHook extends AbstractListener {

    public AttributePlusHook(DragonInventory plugin, DataManager dataManager) {
        super(plugin, dataManager);
    }

    @Override
    protected void update(Player player) {
        List<String> lores = getPlayerItems(player).stream().map(AbstractListener::getItemLore).flatMap(Collection::stream).collect(Collectors.toList());
        AttributeAPI.addAttribute(player, "dragoninventory", lores);
    }


}
