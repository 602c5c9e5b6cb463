package eos.moe.armourers;

public class ArmourersConfig {
    /**
     * Skins kept in ArmourCache; zero or less leaves it unbounded.
     */
    public static int maxCacheSize = 1000;
    /**
     * Skin requests that may wait for the server at once.
     */
    public static int maxPending = 10;
    public static boolean skinPreviewEnabled = true;
    public static boolean tooltipPreviewEnabled = true;
    public static boolean previewBackgroundEnabled = true;
    public static int previewSize = 96;
}
