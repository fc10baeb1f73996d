/*
 * Immutable holder of one drawable resource id; getResId returns it unchanged.
 */
package model;

/**
 * One drawable shown in a background or frame list.
 */
public class BackgroundItem {
    public final int drawableId;

    public BackgroundItem(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getResId() {
        return drawableId;
    }
}
