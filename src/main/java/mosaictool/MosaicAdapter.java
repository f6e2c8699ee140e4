/*
 * Shows a fixed row of three mosaic thumbnails and tracks one selected index. Binding dims every
 * item except the selected one. A tap updates selectedIndex, redraws the row so the old and new
 * choices swap alpha, and then passes the tapped item to the listener.
 */
package mosaictool;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;

import java.util.ArrayList;
import java.util.List;

import app.core.DimenUtils;

/**
 * Row of mosaic types: item 0 is "none", then blur and pixelate. A tap selects the item and hands
 * it to the listener.
 */
public class MosaicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final MosaicListener listener;
    public final List<MosaicItem> items = new ArrayList<>();
    /**
     * Starts at 0, so the "none" item shows as selected before any tap.
     */
    public int selectedIndex;

    public MosaicAdapter(Context context, MosaicListener listener) {
        this.context = context;
        this.listener = listener;
        // All three items have brush size 0; type 0 marks the "none" entry.
        items.add(new MosaicItem(R.drawable.ic_mosaic, 0, 0));
        items.add(new MosaicItem(R.drawable.thumb_blur, 0, 1));
        items.add(new MosaicItem(R.drawable.ic_mosaic, 0, 2));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 56 dp is converted to pixels for the screen density and used for both width and height,
        // so every cell is square.
        int size = DimenUtils.dpToPx(parent.getContext(), 56);
        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        view.setImageResource(items.get(position).drawableRes);
        view.setAlpha(position == selectedIndex ? 1f : 0.5f);
        view.setOnClickListener(v -> {
            // Read at tap time rather than captured from position, because the holder may have
            // been rebound since binding; NO_POSITION means it has left the list, so the tap is
            // ignored.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            selectedIndex = index;
            notifyDataSetChanged();
            listener.showMosaicMode(items.get(index), index);
        });
    }
}
