/*
 * Swaps a generated skin texture in for players on the client and keeps skin slot tracking
 * current. Construction registers the instance on the Forge event bus and stores it in the static
 * instance field, which the overlay handler calls through. During each full overlay render,
 * applyTexture writes the generated skin location into the player's texture map. restoreTexture
 * then writes the original back when the location from m_108560_ is still the generated one. Each
 * client tick rebuilds slot trackers for the local player and for the entities queued in
 * entitiesToRefresh, then empties the queue.
 */
package eos.moe.armourers;

import com.google.common.collect.ImmutableList;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PlayerTextureHandler {
    public static PlayerTextureHandler instance;
    /**
     * Holds one generator per player UUID. Only restoreTexture adds entries, so applyTexture has
     * no effect for a player until restoreTexture has run once for that UUID.
     */
    public static HashMap<UUID, SkinTextureGenerator> playerData = new HashMap<>();
    private final ProfilerFiller profiler;
    /**
     * Holds entities whose slot trackers are rebuilt on the next client tick that has a local
     * player; the set is cleared after that rebuild.
     */
    public static Set<Entity> entitiesToRefresh = new HashSet<>();

    public static void init() {
        new PlayerTextureHandler();
    }

    public PlayerTextureHandler() {
        MinecraftForge.EVENT_BUS.register(this);
        profiler = Minecraft.m_91087_().m_91307_();
        instance = this;
    }

    @SubscribeEvent
    public void onEntityJoin(EntityJoinWorldEvent event) {
        Minecraft.m_91087_().m_18707_(() -> NetworkHandler.sendUuid(event.getEntity().m_142081_()));
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Pre event) {
        // Only the ALL element type triggers the swap, so it runs once per overlay pass rather
        // than once per element.
        if (event.getType() == RenderGameOverlayEvent.ElementType.ALL) {
            instance.refreshPlayer(Minecraft.m_91087_().f_91074_);
            // Restore runs after apply. On the first frame for a player, this call is what creates
            // the generator entry.
            instance.resetPlayer(Minecraft.m_91087_().f_91074_);
        }
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Cache eviction and skin loading advance on every tick, even when there is no local
        // player.
        ArmourCache.instance.releaseEvicted();
        SkinLoader.instance.tick();
        LocalPlayer localPlayer = Minecraft.m_91087_().f_91074_;
        // Returning here leaves entitiesToRefresh untouched, so queued entities wait until a local
        // player exists.
        if (localPlayer == null) {
            return;
        }

        SkinSlotTracker slotTracker = SkinSlotTracker.get(localPlayer.m_142081_());
        // Resetting before refilling keeps parts from items no longer worn from lingering in the
        // tracker.
        slotTracker.reset();

        for (ArmourItem item : SkinCache.getArmourItems(localPlayer, "any")) {
            slotTracker.add(item.getSkinPart());
        }

        for (Entity entity : entitiesToRefresh) {
            slotTracker = SkinSlotTracker.get(entity.m_142081_());
            slotTracker.reset();

            for (ArmourItem item : SkinCache.getArmourItems(entity, "any")) {
                slotTracker.add(item.getSkinPart());
            }
        }

        entitiesToRefresh.clear();
    }

    public void refreshPlayer(AbstractClientPlayer player) {
        applyTexture(player);
    }

    public void resetPlayer(AbstractClientPlayer player) {
        restoreTexture(player);
    }

    /**
     * Feeds the generator the player's current skin, default settings, and the worn skin parts
     * whose type is in partsToKeep. It then writes the generator's active location into the SKIN
     * entry of the player's texture map.
     */
    public void applyTexture(AbstractClientPlayer player) {
        profiler.m_6180_("textureBuild");

        if (playerData.containsKey(player.m_142081_())) {
            SkinTextureGenerator skinTextureGenerator = playerData.get(player.m_142081_());

            skinTextureGenerator.setSkin(player.m_108560_());
            skinTextureGenerator.setSettings(SkinSettings.DEFAULT);
            ImmutableList<?> partsToKeep = ImmutableList.of(SkinType.HEAD, SkinType.TORSO, SkinType.LEGS, SkinType.LOWER_BODY, SkinType.FULL);
            // Null parts and parts of any type outside the five listed are dropped before they
            // reach the generator.
            skinTextureGenerator.setParts(SkinCache.getArmourItems(player, "any").stream()
                    .map(ArmourItem::getSkinPart).filter(skinPart -> skinPart != null && partsToKeep.contains(skinPart.getType()))
                    .toArray(SkinPart[]::new));

            ResourceLocation generatedSkin = skinTextureGenerator.getActiveLocation();
            PlayerInfo playerInfo = Minecraft.m_91087_().m_91403_().m_104949_(player.m_142081_());

            // When the player info or its texture map is null, the textures are left as they are.
            if (playerInfo != null) {
                Map<MinecraftProfileTexture.Type, ResourceLocation> textures = playerInfo.f_105299_;

                if (textures != null) {
                    textures.put(MinecraftProfileTexture.Type.SKIN, generatedSkin);
                }
            }
        }

        profiler.m_7238_();
    }

    public void restoreTexture(AbstractClientPlayer player) {
        profiler.m_6180_("textureReset");

        if (playerData.containsKey(player.m_142081_())) {
            SkinTextureGenerator skinTextureGenerator = playerData.get(player.m_142081_());
            ResourceLocation generatedSkin = skinTextureGenerator.getGeneratedLocation();
            ResourceLocation playerSkin = skinTextureGenerator.getSkinLocation();
            PlayerInfo playerInfo = Minecraft.m_91087_().m_91403_().m_104949_(player.m_142081_());

            if (playerInfo != null) {
                Map<MinecraftProfileTexture.Type, ResourceLocation> textures = playerInfo.f_105299_;

                // This is a reference comparison: the original skin is restored only when
                // m_108560_ returns the same object that getGeneratedLocation returned.
                if (textures != null && player.m_108560_() == generatedSkin) {
                    textures.put(MinecraftProfileTexture.Type.SKIN, playerSkin);
                }
            }
        } else {
            // The first call for a UUID only creates the generator; nothing is restored on that
            // call.
            playerData.put(player.m_142081_(), new SkinTextureGenerator());
        }

        profiler.m_7238_();
    }
}
