/*
 * Behaves exactly like BackgroundAdapter: the constructor passes the items through unchanged, one
 * thumbnail per item.
 */
package adapter;

import android.content.Context;

import model.BackgroundItem;

import java.util.ArrayList;

/**
 * The blend screen's frame row: item 0 is the gallery icon, the others are backgrounds.
 */
public class FrameAdapter extends BackgroundAdapter {
    public FrameAdapter(Context context, ArrayList<BackgroundItem> items) {
        super(context, items);
    }
}
