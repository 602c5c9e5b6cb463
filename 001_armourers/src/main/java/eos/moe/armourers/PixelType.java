package eos.moe.armourers;

/**
 * How a painted pixel is drawn (PixelTypes lists them by id, the top byte of a skin pixel).
 */
public class PixelType {
    private final String source;
    private final int index;

    public PixelType(String source, int index) {
        this.source = source;
        this.index = index;
    }

    /**
     * The SkinSettings colour key the pixel is mixed from (skin, hair, eyes), or null.
     */
    public String getSource() {
        return source;
    }

    /**
     * For a source type the skin's tint index; otherwise the paint channel, 1 to 8 for painted
     * colours and 0 for none.
     */
    public int getIndex() {
        return index;
    }
}
