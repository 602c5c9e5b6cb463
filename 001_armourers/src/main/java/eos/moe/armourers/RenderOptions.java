package eos.moe.armourers;

public class RenderOptions {
    /**
     * When false only the solid layers (0 and 1) are drawn, not the glass layers (2 and 3).
     */
    public static boolean allLayers = true;

    public static boolean renderAllLayers() {
        return allLayers;
    }
}
