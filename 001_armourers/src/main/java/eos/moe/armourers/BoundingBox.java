package eos.moe.armourers;

/**
 * An axis-aligned box in pixel units: its smallest corner and its size.
 */
public interface BoundingBox {
    int getMinX();

    int getMinY();

    int getMinZ();

    int getWidth();

    int getHeight();

    int getDepth();
}
