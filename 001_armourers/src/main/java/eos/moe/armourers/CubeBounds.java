package eos.moe.armourers;

public class CubeBounds implements BoundingBox {
    private final int minX;
    private final int minY;
    private final int minZ;
    private final int width;
    private final int height;
    private final int depth;

    public CubeBounds(int minX, int minY, int minZ, int width, int height, int depth) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    /**
     * The smallest box holding both this box and other.
     */
    public CubeBounds merge(BoundingBox other) {
        int x = Math.min(minX, other.getMinX());
        int y = Math.min(minY, other.getMinY());
        int z = Math.min(minZ, other.getMinZ());
        return new CubeBounds(x, y, z, Math.max(minX + width, other.getMinX() + other.getWidth()) - x,
                Math.max(minY + height, other.getMinY() + other.getHeight()) - y,
                Math.max(minZ + depth, other.getMinZ() + other.getDepth()) - z);
    }

    public int getMinX() {
        return minX;
    }

    public int getMinY() {
        return minY;
    }

    public int getMinZ() {
        return minZ;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDepth() {
        return depth;
    }
}
