/*
 * Builds a fixed list of three magic brushes from stamp drawables and shows each one in a
 * RecyclerView as a 48dp square image of its first stamp. The selected row is drawn fully opaque
 * and the others at 60% alpha. A tap stores the new position, rebinds every row so the alphas
 * update, and hands the brush to the editor's drawing view. The listener passed in must be the
 * EditorActivity, because the tap handler casts it to reach brushDrawingView.
 */
package brush;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.DimenUtils;

/** Row of magic brushes (stamp sets); a tap selects one as the editor's brush. */
public class MagicBrushAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final BrushListener listener;
    public final List<MagicBrush> brushes;
    /**
     * Starts at 0, so the first brush shows as chosen before any tap; it is never checked against
     * the list size.
     */
    public int selectedPosition;

    public MagicBrushAdapter(Context context, BrushListener listener) {
        this.context = context;
        this.listener = listener;
        this.brushes = getMagicBrushes(context);
    }

    /** The magic brushes, each a set of stamp images. */
    public static List<MagicBrush> getMagicBrushes(Context context) {
        List<MagicBrush> list = new ArrayList<>();
        // Each brush reuses the stamps of the others in a different order; onBindViewHolder shows
        // only element 0, so the rows show stamps 1, 2 and 3 in turn.
        list.add(new MagicBrush(context, Arrays.asList(R.drawable.magic_stamp_1, R.drawable.magic_stamp_2)));
        list.add(new MagicBrush(context, Arrays.asList(R.drawable.magic_stamp_2, R.drawable.magic_stamp_3)));
        list.add(new MagicBrush(context, Arrays.asList(R.drawable.magic_stamp_3, R.drawable.magic_stamp_1)));
        return list;
    }

    @Override
    public int getItemCount() {
        return brushes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = DimenUtils.dpToPx(parent.getContext(), 48);
        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        view.setImageResource(brushes.get(position).resourceIds.get(0));
        view.setAlpha(position == selectedPosition ? 1f : 0.6f);
        view.setOnClickListener(v -> {
            // The position is read at tap time rather than captured in onBindViewHolder, because a
            // recycled holder's bound position can be stale; NO_POSITION means the row is being
            // removed.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = index;
            // A full rebind is used so both the old and the new selected row get their alpha
            // redrawn.
            notifyDataSetChanged();
            ((EditorActivity) listener).brushDrawingView.setCurrentMagicBrush(brushes.get(index));
        });
    }
}
