/*
 * Lets other code read a skin texture's captured image bytes and its load state.
 */
package eos.moe.armourers.tweaker;

public interface IPlayerSkinTexture {

    byte[] getImageBytes();
    boolean loaded();
}
