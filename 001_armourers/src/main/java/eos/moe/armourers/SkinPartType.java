package eos.moe.armourers;

/**
 * Where a skin part sits on the player model: its origin in model pixels (y down), the same
 * places ArmourRenderer's body boxes use. TEXTURE stands for a skin that paints the player
 * texture as a whole.
 */
public enum SkinPartType {
    HEAD(0, 0, 0), BODY(0, 0, 0), RIGHT_ARM(-5, 2, 0), LEFT_ARM(5, 2, 0), RIGHT_LEG(-2, 12, 0),
    LEFT_LEG(2, 12, 0), TEXTURE(0, 0, 0);

    private final Vector3 offset;

    SkinPartType(int x, int y, int z) {
        offset = new Vector3(x, y, z);
    }

    public Vector3 getOffset() {
        return offset;
    }
}
