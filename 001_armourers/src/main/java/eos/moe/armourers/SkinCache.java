package eos.moe.armourers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;

public class SkinCache {
    /**
     * The skins the server listed for the entity (packet 2). Every caller asks for "any", which
     * gives them all.
     */
    public static List<ArmourItem> getArmourItems(Entity entity, String slot) {
        List<ArmourItem> items = new ArrayList<>();
        List<String> names = entity == null ? null : ClientSkinData.uuidLists.get(entity.m_142081_());
        if (names == null) {
            return items;
        }
        for (String name : names) {
            items.add(new ArmourItem(name));
        }
        return items;
    }

    /**
     * Queues the level's entities that pass the test, so the next client tick rebuilds their slot
     * flags (the local player is rebuilt every tick anyway).
     */
    public static void queueRefresh(Predicate<Entity> which) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level != null) {
            level.m_104735_().forEach(entity -> {
                if (which.test(entity)) {
                    PlayerTextureHandler.entitiesToRefresh.add(entity);
                }
            });
        }
    }
}
