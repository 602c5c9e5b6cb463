/*
 * Captures the image of a loaded skin texture as bytes and exposes them, together with the
 * texture's own loaded flag, through IPlayerSkinTexture.
 */
package eos.moe.armourers.tweaker.mixin;

import com.mojang.blaze3d.platform.NativeImage;

import eos.moe.armourers.tweaker.IPlayerSkinTexture;

import java.io.IOException;

import net.minecraft.client.renderer.texture.HttpTexture;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HttpTexture.class)
public class MixinPlayerSkinTexture implements IPlayerSkinTexture
{
    @Shadow
    private boolean f_117999_;
    private byte [] imageBytes;

    /**
     * Runs at the head of loadCallback, so the bytes are taken before the method's own handling of
     * the image.
     */
    @Inject(at = @At("HEAD"), method = "loadCallback")
    private void mixin_onTextureLoaded(NativeImage image, CallbackInfo info)
    {
        try {
            imageBytes = image.m_85121_();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] getImageBytes() {
        // Null until a loadCallback has captured bytes without error.
        return imageBytes;
    }

    @Override
    public boolean loaded() {
        return f_117999_;
    }
}
