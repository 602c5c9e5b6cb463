package eos.moe.armourers;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class TextureBinder {
    private static final Set<String> loaded = new HashSet<>();

    /**
     * Loads the texture at path in the dragonarmourers namespace, the first time only. Callers then
     * bind it with RenderSystem.
     */
    public static void load(String path) {
        if (path == null || path.isEmpty() || !loaded.add(path)) {
            return;
        }
        Minecraft.m_91087_().m_91097_().m_118506_(new ResourceLocation("dragonarmourers", path));
    }
}
