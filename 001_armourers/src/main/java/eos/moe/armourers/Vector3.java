/*
 * Immutable integer point whose three coordinates are set at construction and only read
 * afterwards.
 */
package eos.moe.armourers;

/**
 * A point in pixel units.
 */
public class Vector3 {
    private final int x;
    private final int y;
    private final int z;

    public Vector3(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }
}
