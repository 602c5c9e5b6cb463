package eos.moe.armourers;

import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

/**
 * The entity manager without its entity list: the local player is selected and its skins listed,
 * so the library, the name list and the two send buttons act on the player's own skins.
 */
public class ArmourManagerScreen extends EntityManagerScreen {

    public ArmourManagerScreen(ChestMenu container, Inventory inventory, Component title) {
        super(container, inventory, title);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.m_169411_(entityPanel);
        entityPanel = null;
        selectedEntity = Minecraft.m_91087_().f_91074_;
        settingNames = SkinCache.getArmourItems(selectedEntity, "any").stream().map(it -> it.name).collect(Collectors.toList());
    }
}
