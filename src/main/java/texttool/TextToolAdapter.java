/*
 * Builds a RecyclerView row of five plain text tabs and keeps the picked one in selectedPosition,
 * with -1 meaning none. A click goes through selectTab, which tells the listener to show exactly
 * one panel and rebinds every row so the highlight moves; clearSelection hides all panels the same
 * way. The order of TABS must match the order of the listener's five visibility arguments.
 */
package texttool;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.DimenUtils;

/**
 * Tabs of the text tool: Font, Colour, Style, Background and Align. Picking one shows its panel
 * through the listener; {@link #clearSelection()} hides them all.
 */
public class TextToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String[] TABS = {"Font", "Color", "Style", "BG", "Align"};
    public final Context context;
    public final TextToolListener listener;
    public int selectedPosition = -1;

    public TextToolAdapter(Context context, TextToolListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Shows the panel of tab {@code position} and highlights the tab. */
    public void selectTab(int position) {
        selectedPosition = position;
        // Exactly one entry becomes visible; for example, selectTab(2) passes GONE, GONE, VISIBLE,
        // GONE, GONE, which shows the Style panel. An index outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        int[] visibility = {View.GONE, View.GONE, View.GONE, View.GONE, View.GONE};
        visibility[position] = View.VISIBLE;
        listener.setAdjustToolVisibility(visibility[0], visibility[1], visibility[2], visibility[3], visibility[4], true);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPosition = -1;
        // Passes false as the last flag, where selectTab passes true.
        listener.setAdjustToolVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, false);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return TABS.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = DimenUtils.dpToPx(parent.getContext(), 12);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(TABS[position]);
        view.setSelected(position == selectedPosition);
        view.setAlpha(position == selectedPosition ? 1f : 0.6f);
        view.setOnClickListener(v -> {
            // The position is read at click time rather than captured from the bind argument,
            // because the row may have moved since it was bound; NO_POSITION means the row is no
            // longer in the adapter, so the click is ignored.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                selectTab(index);
            }
        });
    }
}
