package eos.moe.armourers;

import net.minecraft.world.item.ItemStack;

/**
 * A skin by its library name.
 */
public class ArmourItem {
    public final String name;

    public ArmourItem(String name) {
        this.name = name;
    }

    /**
     * Null until the skin has arrived; asking starts the request.
     */
    public SkinPart getSkinPart() {
        return ArmourCache.instance.get(this);
    }

    /**
     * The skin the server named for this item's name (packet 4), or null. Colour codes in the
     * name are ignored when the plain name has no entry.
     */
    public static ArmourItem fromStack(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return null;
        }
        String itemName = stack.m_41786_().getString();
        String skin = ClientSkinData.stringsByKey.get(itemName);
        if (skin == null) {
            skin = ClientSkinData.stringsByKey.get(itemName.replaceAll("\u00A7.", ""));
        }
        return skin == null || skin.isEmpty() ? null : new ArmourItem(skin);
    }
}
