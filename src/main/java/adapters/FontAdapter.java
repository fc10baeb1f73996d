/*
 * Builds one TextView reading Abc per font path and sets its typeface from the assets on bind. The
 * ViewHolder's click handler reports the position to fontListener, which stays null until the
 * caller sets it.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A sample word per font asset of the text dialog; a tap reports its position to fontListener.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.Holder> {

    public interface FontAdapterListener {
        void onFontSelected(int i);
    }

    public final String[] fontPaths;
    public final Context context;
    public FontAdapterListener fontListener;

    public FontAdapter(String[] fontPaths, Context context) {
        this.fontPaths = fontPaths;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView sample = new TextView(context);
        sample.setText("Abc");
        // Size is in sp, the default unit of setTextSize(float).
        sample.setTextSize(22);
        // ARGB opaque white.
        sample.setTextColor(0xffffffff);
        // Padding is raw pixels.
        sample.setPadding(16, 8, 16, 8);
        return new Holder(sample);
    }

    /**
     * Loads the typeface from assets on every bind, so scrolling rereads the files; a path not
     * found in assets makes createFromAsset throw.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));
    }

    @Override
    public int getItemCount() {
        return fontPaths.length;
    }

    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fontListener != null) {
                        // The position is taken at tap time and may be NO_POSITION (-1) during
                        // removal.
                        fontListener.onFontSelected(getAdapterPosition());
                    }
                }
            });
        }
    }
}
