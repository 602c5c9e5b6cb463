package eos.moe.inventory.listener;

import eos.moe.inventory.DataManager;
import eos.moe.inventory.DragonInventory;
import eos.moe.inventory.listener.attribute.AbstractListener;
import eos.moe.inventory.util.PacketUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Sends the skin names of a player's skin items to every online client (packet type 2) when the
 * items load and after every save. A skin name is the item's display name without colour codes.
 */
public class SkinListener extends AbstractListener {

    public SkinListener(DragonInventory plugin, DataManager dataManager) {
        super(plugin, dataManager);
    }

    @Override
    protected void update(Player player) {
        List<String> skins = dataManager.getPlayerSkinItems(player).values().stream()
                .filter(item -> item.hasItemMeta() && item.getItemMeta().hasDisplayName())
                .map(item -> ChatColor.stripColor(item.getItemMeta().getDisplayName()))
                .collect(Collectors.toList());
        ByteBuf buf = Unpooled.buffer();
        buf.writeInt(2);
        buf.writeLong(player.getUniqueId().getMostSignificantBits());
        buf.writeLong(player.getUniqueId().getLeastSignificantBits());
        buf.writeInt(skins.size());
        for (String skin : skins) {
            PacketUtil.writeString(buf, skin);
        }
        byte[] data = PacketUtil.compressedByteArray(ByteBufUtil.getBytes(buf));
        for (Player online : Bukkit.getOnlinePlayers()) {
            PacketUtil.sendPluginMessage(online, data);
        }
    }
}
