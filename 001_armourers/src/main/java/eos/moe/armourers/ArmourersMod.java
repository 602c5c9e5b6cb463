package eos.moe.armourers;

import java.io.IOException;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.Level;

/**
 * Client mod entry: the channel, the caches and loaders, the event handlers and the cube shader.
 */
@Mod("dragonarmourers")
public class ArmourersMod {
    public static final String MOD_ID = "dragonarmourers";

    public ArmourersMod() {
        NetworkHandler.registerChannel();
        ArmourCache.init();
        CubeBuilder.init();
        SkinLoader.init();
        PlayerTextureHandler.init();
        TooltipRenderer.init();
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onRegisterShaders);
    }

    private void onRegisterShaders(RegisterShadersEvent event) {
        try {
            event.registerShader(new ShaderInstance(event.getResourceManager(), new ResourceLocation(MOD_ID, "cube"), CubeRenderer.vertexFormat),
                    shader -> CubeRenderer.instance.shader = shader);
        } catch (IOException e) {
            ModLogger.log(Level.ERROR, "Failed to load the cube shader: " + e);
        }
    }
}
