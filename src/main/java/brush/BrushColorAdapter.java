/*
 * Fixed palette adapter with eight colour swatches, one selected at a time. Each swatch is a plain
 * 36 dp square View whose background is its colour, and binding dims all but the selected one. A
 * tap moves the selection, rebinds every row, and passes the colour value itself, not its index,
 * to the listener if one is set.
 */
package brush;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.DimenUtils;
import callbacks.ItemListener;

/** Row of brush colours; a tap selects the colour and hands it to {@link #listener}. */
public class BrushColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};
    public final Context context;
    public ItemListener listener;
    /**
     * Starts at 0, so white is selected before the first tap.
     */
    public int selectedPosition;

    public BrushColorAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 36 dp at density 3 is 108 px.
        int size = DimenUtils.dpToPx(parent.getContext(), 36);
        android.view.View view = new android.view.View(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setBackgroundColor(COLORS[position]);
        holder.itemView.setAlpha(position == selectedPosition ? 1f : 0.6f);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, since the position seen at bind time can be stale
            // after changes.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = index;
            // A full rebind is what dims the previously selected swatch.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemSelected(COLORS[index]);
            }
        });
    }
}
