/*
 * StickerAdapter with one highlighted item: each getView paints the view yellow if its position
 * equals selectedPosition, transparent otherwise.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * The effect thumbnails; the one at selectedPosition is highlighted.
 */
public class EffectAdapter extends StickerAdapter {
    public int selectedPosition = 0;

    public EffectAdapter(Context context, ArrayList<Integer> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Set on every call so a reused view loses an old highlight; a new selectedPosition shows
        // only once getView runs again.
        view.setBackgroundColor(position == selectedPosition ? Color.YELLOW : Color.TRANSPARENT);
        return view;
    }
}
