package eos.moe.armourers;

/**
 * One part of a skin: cubes around the origin of the body part it sits on.
 */
public class ArmourPart {
    private final SkinPartType type;
    private final CubeBounds bounds;
    private final ModelLayers layers;

    /**
     * bounds hold all the part's cubes, in pixels from the part's origin.
     */
    public ArmourPart(SkinPartType type, CubeBounds bounds, ModelLayers layers) {
        this.type = type;
        this.bounds = bounds;
        this.layers = layers;
    }

    public CubeBounds getBounds() {
        return bounds;
    }

    /**
     * The body part, whose offset places this part on the model.
     */
    public SkinPartType getCube() {
        return type;
    }

    /**
     * Vertices by layer: 0 solid, 1 glowing, 2 glass, 3 glowing glass.
     */
    public ModelLayers getLayers() {
        return layers;
    }

    void release() {
        if (layers.buffers == null) {
            return;
        }
        for (int i = 0; i < layers.buffers.length; i++) {
            if (layers.buffers[i] != null) {
                layers.buffers[i].close();
                layers.buffers[i] = null;
            }
        }
    }
}
