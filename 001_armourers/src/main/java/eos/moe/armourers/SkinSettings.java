package eos.moe.armourers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The colours that skin, hair and eye pixels are mixed from, as r, g, b bytes. A fourth byte, when
 * present, is a pixel type id whose source colour is used instead.
 */
public class SkinSettings {
    public static final Map<String, byte[]> lookup = Map.of(
            "skin", new byte[] { (byte) 198, (byte) 134, 66 },
            "hair", new byte[] { 70, 50, 30 },
            "eyes", new byte[] { 60, 90, (byte) 160 });
    public static final SkinSettings DEFAULT = new SkinSettings();

    private final Map<String, byte[]> colors = new HashMap<>();

    public SkinSettings() {
        lookup.forEach((key, color) -> colors.put(key, color.clone()));
    }

    public SkinSettings(SkinSettings other) {
        other.colors.forEach((key, color) -> colors.put(key, color.clone()));
    }

    /**
     * Unknown keys give the default colour, or black.
     */
    public byte[] getColor(String key) {
        byte[] color = colors.get(key);
        return color != null ? color : lookup.getOrDefault(key, new byte[3]);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SkinSettings other) || !colors.keySet().equals(other.colors.keySet())) {
            return false;
        }
        return colors.entrySet().stream().allMatch(e -> Arrays.equals(e.getValue(), other.colors.get(e.getKey())));
    }

    @Override
    public int hashCode() {
        return colors.keySet().hashCode();
    }
}
