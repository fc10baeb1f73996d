package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import adapters.StickerAdapter;
import model.BackgroundItem;

import java.util.ArrayList;

/**
 * The background thumbnails. selectedPosition is the background chosen last, which the blend
 * screen starts with.
 */
public class BackgroundAdapter extends BaseAdapter {
    public static int selectedPosition = 0;
    public final Context context;
    public final ArrayList<BackgroundItem> items;

    public BackgroundAdapter(Context context, ArrayList<BackgroundItem> items) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return StickerAdapter.thumbnail(context, convertView, items.get(position).drawableId);
    }
}
