package eos.moe.armourers;

/**
 * A region of the player model that a skin type covers.
 */
public interface SkinElement {
    /**
     * The region in model pixel units, or null when it has no extent.
     */
    BoundingBox getBounds();
}
