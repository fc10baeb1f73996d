/*
 * Lays the adapter's views in a LinearLayout inside a HorizontalScrollView, reusing only its own
 * children. The DataSetObserver calls fillRow on each change, and fillRow rebinds every position,
 * passing the current child as convertView and setting a click handler that forwards to
 * onItemClickListener.
 */
package com.pridefen.blendmephotomixture.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontally scrolling row of a ListAdapter's views. Taps reach the OnItemClickListener with
 * the position and id; notifyDataSetChanged redraws the row, reusing the views it has.
 */
public class HorizontalListView extends HorizontalScrollView {
    public final LinearLayout row;
    public ListAdapter adapter;
    public AdapterView.OnItemClickListener onItemClickListener;
    public final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter so its changes stop redrawing this row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        // Cleared so the new adapter's getView gets no views of the old one to reuse.
        row.removeAllViews();
        fillRow();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public final void fillRow() {
        // With 5 children and a count of 3, children 3 and 4 are removed, then 0 to 2 are rebound.
        int count = adapter.getCount();
        while (row.getChildCount() > count) {
            row.removeViewAt(row.getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            View old = i < row.getChildCount() ? row.getChildAt(i) : null;
            View child = adapter.getView(i, old, row);
            // A view other than the current child replaces it at the same index.
            if (child != old) {
                if (old != null) {
                    row.removeViewAt(i);
                }
                row.addView(child, i);
            }
            final int position = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The AdapterView argument is null; listeners must not rely on it.
                        onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                    }
                }
            });
        }
    }
}
