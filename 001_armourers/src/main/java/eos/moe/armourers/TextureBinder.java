package eos.moe.armourers;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class TextureBinder {
    /**
     * Loads the texture at path in the dragonarmourers namespace unless the texture manager holds
     * it already. Callers then bind it with RenderSystem.
     */
    public static void load(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        Minecraft.m_91087_().m_91097_().m_118506_(new ResourceLocation("dragonarmourers", path));
    }
}
