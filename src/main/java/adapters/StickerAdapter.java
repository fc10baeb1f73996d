/*
 * BaseAdapter over a list of drawable ids held by reference, not copied: getCount and getItem read
 * it live, getItemId is the position, and getView builds or reuses one ImageView per item.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * A row of drawable thumbnails, one per resource id.
 */
public class StickerAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<Integer> items;

    public StickerAdapter(Context context, ArrayList<Integer> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when it is an ImageView; a new thumbnail is a square of 64dp.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView of another type, or null, is ignored and a new view is made.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : null;
        if (imageView == null) {
            imageView = new ImageView(context);
            // 64dp in pixels; at density 3.0 this is 192px.
            int size = (int) (64 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setPadding(4, 4, 4, 4);
        }
        // Set on every call so a recycled view shows this position's drawable.
        imageView.setImageResource(items.get(position));
        return imageView;
    }
}
