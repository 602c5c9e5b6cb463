/*
 * Lists each skin type with the body regions whose texture areas it paints; HAT paints none.
 */
package eos.moe.armourers;

import java.util.List;

public enum SkinType {
    HAT(), HEAD(TextureLayer.HEAD), TORSO(TextureLayer.BODY, TextureLayer.ARMS), LOWER_BODY(TextureLayer.LEGS),
    LEGS(TextureLayer.LEGS), FULL(TextureLayer.HEAD, TextureLayer.BODY, TextureLayer.ARMS, TextureLayer.LEGS);

    private final List<SkinElement> elements;

    SkinType(SkinElement... elements) {
        // List.of gives an unmodifiable list, so getElements can hand it out without a copy.
        this.elements = List.of(elements);
    }

    /**
     * The player model regions this type covers.
     */
    public List<SkinElement> getElements() {
        return elements;
    }
}
