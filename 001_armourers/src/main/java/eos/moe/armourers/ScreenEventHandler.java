/*
 * Replaces a container screen that is being opened with a custom screen chosen by the container's
 * title string. Two fixed titles choose the armour and entity manager screens. Any other title is
 * looked up with SkinRegistry.findGuiConfig. Each replacement is given the same menu and title,
 * along with the inventory from the Minecraft client.
 */
package eos.moe.armourers;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraftforge.client.event.ScreenOpenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dragonarmourers")
public class ScreenEventHandler {

    @SubscribeEvent
    public static void onScreenOpen(ScreenOpenEvent event) {
        if (event.getScreen() instanceof ContainerScreen) {
            ContainerScreen screen = (ContainerScreen) event.getScreen();
            if ("Dragon_Armourers_Manager".equals(screen.m_96636_().getString())) {
                event.setScreen(new ArmourManagerScreen(screen.m_6262_(), Minecraft.m_91087_().f_91074_.m_150109_(), screen.m_96636_()));
            } else if ("Dragon_Armourers_EntityManager".equals(screen.m_96636_().getString())) {
                event.setScreen(new EntityManagerScreen(screen.m_6262_(), Minecraft.m_91087_().f_91074_.m_150109_(), screen.m_96636_()));
            } else {
                // If no config matches this title, the event is left as it is and the usual screen
                // opens.
                GuiConfig config = SkinRegistry.findGuiConfig(screen.m_96636_().getString());
                if (config != null) {
                    event.setScreen(new ChestSkinScreen(config, screen.m_6262_(), Minecraft.m_91087_().f_91074_.m_150109_(), screen.m_96636_()));
                }
            }

        }
    }
}
