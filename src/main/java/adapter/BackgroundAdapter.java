/*
 * Shows each BackgroundItem's drawable as a StickerAdapter thumbnail. selectedPosition is static,
 * one value shared by every instance, and SecondActivity sets it on a tap.
 */
package adapter;

import android.content.Context;

import adapters.StickerAdapter;
import model.BackgroundItem;

import java.util.ArrayList;

/**
 * The background thumbnails. selectedPosition is the background chosen last, which the blend
 * screen starts with.
 */
public class BackgroundAdapter extends StickerAdapter {
    public static int selectedPosition = 0;

    public BackgroundAdapter(Context context, ArrayList<BackgroundItem> items) {
        super(context, resIds(items));
    }

    /**
     * Copies the ids into a new list in the same order, so later edits to items don't reach the
     * adapter.
     */
    public static ArrayList<Integer> resIds(ArrayList<BackgroundItem> items) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (BackgroundItem item : items) {
            ids.add(item.getResId());
        }
        return ids;
    }
}
