/*
 * Holds one row of the blur picker and turns a tap into a selection. onClick records the tapped
 * position on the adapter, clamps it to the list bounds, passes that item's shapes and index to
 * the editor, then refreshes every row so the highlight follows the new choice.
 */
package app.blur;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;

import app.sticker.DualBitmapSticker;

public final class BlurViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final BlurAdapter adapter;
    public final RoundedImageView thumb;
    public final RelativeLayout noneLayout;
    public final ImageView noneIcon;

    public BlurViewHolder(BlurAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.thumb = (RoundedImageView) view.findViewById(R.id.splash);
        this.noneIcon = (ImageView) view.findViewById(R.id.splashNone);
        this.noneLayout = (RelativeLayout) view.findViewById(R.id.rlNone);
        // The whole row view is clickable, not just the thumbnail.
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        BlurAdapter blurAdapter = this.adapter;
        // getAdapterPosition returns NO_POSITION (-1) when the holder is no longer bound to a
        // position; the lower clamp below turns that into 0, selecting the none entry.
        int index = this.getAdapterPosition();
        blurAdapter.selectedIndex = index;
        if (blurAdapter.selectedIndex < 0) {
            blurAdapter.selectedIndex = 0;
        }
        if (blurAdapter.selectedIndex >= blurAdapter.items.size()) {
            blurAdapter.selectedIndex = blurAdapter.items.size() - 1;
        }
        if (blurAdapter.initializing) {
            DualBitmapSticker dualBitmapSticker = ((BlurItem) blurAdapter.items.get(blurAdapter.selectedIndex)).shapes;
            throw null;
        } else {
            DualBitmapSticker dualBitmapSticker = ((BlurItem) blurAdapter.items.get(blurAdapter.selectedIndex)).shapes;
            // The cast requires the adapter's editor to be an EditorActivity.
            EditorActivity editorActivity = (EditorActivity) blurAdapter.editor;
            int selectedIndex = blurAdapter.selectedIndex;
            editorActivity.onBlurSelected(dualBitmapSticker, selectedIndex);
        }
        // A full refresh is needed because both the previously selected row and the new one change
        // their highlight.
        blurAdapter.notifyDataSetChanged();
    }
}
