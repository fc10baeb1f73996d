/*
 * Builds a plain square View per colour string and paints it in onBindViewHolder. The ViewHolder's
 * click handler reports the position to colorListener, which the caller sets after construction
 * and may leave null.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A swatch per colour of the text dialog; a tap reports its position to colorListener.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {

    public interface ColorAdapterListener {
        void onColorSelected(int i);
    }

    public final String[] colors;
    public final Context context;
    public ColorAdapterListener colorListener;

    public ColorAdapter(String[] colors, Context context) {
        this.colors = colors;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View swatch = new View(context);
        // 40dp in pixels; at density 2.0 this is an 80px square.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // Margins are raw pixels, not scaled by density.
        params.setMargins(4, 4, 4, 4);
        swatch.setLayoutParams(params);
        return new Holder(swatch);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Color.parseColor accepts forms like #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything else, so every entry must parse.
        holder.itemView.setBackgroundColor(Color.parseColor(colors[position]));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (colorListener != null) {
                        // getAdapterPosition is read at tap time, so it follows moves; it can be
                        // NO_POSITION (-1) while the item is being removed.
                        colorListener.onColorSelected(getAdapterPosition());
                    }
                }
            });
        }
    }
}
