/*
 * A plain holder for a key, index and count, with no accessors.
 */
package eos.moe.armourers;

public class SlotEntry {
    private String key;
    private int index;
    private int count;
}
