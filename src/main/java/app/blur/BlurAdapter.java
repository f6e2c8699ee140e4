/*
 * Builds the list of blur choices for a RecyclerView and draws each row. Index 0 is a "none" entry
 * with no shapes and a thumbnail id of 0; the constructor follows it with eleven entries, each
 * pairing a mask bitmap and a shadow bitmap loaded from assets with a thumbnail drawable.
 * onBindViewHolder shows either the none icon or the thumbnail and highlights the row at
 * selectedIndex. BlurViewHolder writes selectedIndex when a row is tapped and then calls
 * notifyDataSetChanged, so every row is rebound and the highlight moves.
 */
package app.blur;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.bramerel.cut.erase.background.R;

import app.core.AppUtils;
import app.core.DimenUtils;
import app.sticker.DualBitmapSticker;
import blur.BlurListener;

import java.util.ArrayList;

public final class BlurAdapter extends RecyclerView.Adapter {
    /**
     * Used to load asset bitmaps in the constructor and to resolve drawables and colours while
     * binding.
     */
    public final Context context;
    /**
     * Receives the chosen shapes when a row is tapped; BlurViewHolder casts it to EditorActivity,
     * so any other implementation fails with a ClassCastException on click.
     */
    public final BlurListener editor;
    /**
     * Computed once and applied to selected and unselected thumbnails alike, so every row takes
     * the same space whether or not it is highlighted.
     */
    public final int borderWidth;
    /**
     * BlurViewHolder reads this to decide how a tap is handled.
     */
    public boolean initializing = true;
    /**
     * Starts at 0, so the none entry is highlighted before any tap; BlurViewHolder clamps it to
     * the list bounds.
     */
    public int selectedIndex = 0;
    /**
     * Raw list of BlurItem; each element is cast on read.
     */
    public final ArrayList items;

    public BlurAdapter(Context context, BlurListener editor) {
        this.context = context;
        this.editor = editor;
        // Cleared in the constructor, so by the time a row can be tapped BlurViewHolder takes the
        // branch that passes the selection to the editor.
        this.initializing = false;
        this.borderWidth = DimenUtils.dpToPx(context, 3);
        this.items = new ArrayList();
        // The none entry carries null shapes and resource id 0; the 0 is what onBindViewHolder
        // tests to show the none icon, and selecting it passes null shapes to the editor.
        this.items.add(new BlurItem(null, 0));
        // All entries are built eagerly on the calling thread: eleven items at two loadAssetBitmap
        // calls each means 22 bitmaps are decoded before the adapter can be used, and they stay
        // referenced as long as the adapter lives.
        this.items.add(new BlurItem(
                new DualBitmapSticker(
                        AppUtils.loadAssetBitmap(context, "blur/icons/blur_1_mask.png"),
                        AppUtils.loadAssetBitmap(context, "blur/icons/blur_1_shadow.png")),
                R.drawable.blur_1_thumb));
        this.items.add(new BlurItem(
                new DualBitmapSticker(
                        AppUtils.loadAssetBitmap(context, "blur/icons/blur_2_mask.png"),
                        AppUtils.loadAssetBitmap(context, "blur/icons/blur_2_shadow.png")),
                R.drawable.blur_2_thumb));
        this.items.add(new BlurItem(
                new DualBitmapSticker(
                        AppUtils.loadAssetBitmap(context, "blur/icons/blur_3_mask.png"),
                        AppUtils.loadAssetBitmap(context, "blur/icons/blur_3_shadow.png")),
                R.drawable.blur_3_thumb));
        this.items.add(new BlurItem(
                new DualBitmapSticker(
                        AppUtils.loadAssetBitmap(context, "blur/icons/blur_4_mask.png"),
                        AppUtils.loadAssetBitmap(context, "blur/icons/blur_4_shadow.png")),
                R.drawable.blur_4_thumb));
        this.items.add(new BlurItem(
                new DualBitmapSticker(
                        AppUtils.loadAssetBitmap(context, "blur/icons/blur_5_mask.png"),
                        AppUtils.loadAssetBitmap(context, "blur/icons/blur_5_shadow.png")),
                R.drawable.blur_5_thumb));
        this.items.add(new BlurItem(
                new DualBitmapSticker(
                        AppUtils.loadAssetBitmap(context, "blur/icons/blur_6_mask.png"),
                        AppUtils.loadAssetBitmap(context, "blur/icons/blur_6_shadow.png")),
                R.drawable.blur_6_thumb));
        this.items.add(new BlurItem(
                new DualBitmapSticker(
                        AppUtils.loadAssetBitmap(context, "blur/icons/blur_7_mask.png"),
                        AppUtils.loadAssetBitmap(context, "blur/icons/blur_7_shadow.png")),
                R.drawable.blur_7_thumb));
        this.items.add(new BlurItem(
                new DualBitmapSticker(
                        AppUtils.loadAssetBitmap(context, "blur/icons/blur_8_mask.png"),
                        AppUtils.loadAssetBitmap(context, "blur/icons/blur_8_shadow.png")),
                R.drawable.blur_8_thumb));
        this.items.add(new BlurItem(
                new DualBitmapSticker(
                        AppUtils.loadAssetBitmap(context, "blur/icons/blur_9_mask.png"),
                        AppUtils.loadAssetBitmap(context, "blur/icons/blur_9_shadow.png")),
                R.drawable.blur_9_thumb));
        this.items.add(new BlurItem(
                new DualBitmapSticker(
                        AppUtils.loadAssetBitmap(context, "blur/icons/blur_10_mask.png"),
                        AppUtils.loadAssetBitmap(context, "blur/icons/blur_10_shadow.png")),
                R.drawable.blur_10_thumb));
        this.items.add(new BlurItem(
                new DualBitmapSticker(
                        AppUtils.loadAssetBitmap(context, "blur/icons/blur_11_mask.png"),
                        AppUtils.loadAssetBitmap(context, "blur/icons/blur_11_shadow.png")),
                R.drawable.blur_11_thumb));
    }

    @Override
    public final int getItemCount() {
        // Fixed at twelve rows, the none entry plus the eleven blur entries.
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        BlurViewHolder blurViewHolder = (BlurViewHolder) viewHolder;
        BlurItem item = (BlurItem) items.get(index);
        // A thumbnail id of 0 marks the none entry; both views are set in each branch because a
        // recycled holder may still show the other state.
        if (item.thumbResId == 0) {
            blurViewHolder.thumb.setVisibility(View.GONE);
            blurViewHolder.noneIcon.setVisibility(View.VISIBLE);
        } else {
            blurViewHolder.thumb.setVisibility(View.VISIBLE);
            blurViewHolder.noneIcon.setVisibility(View.GONE);
            blurViewHolder.thumb.setImageResource(item.thumbResId);
        }
        RelativeLayout noneLayout = blurViewHolder.noneLayout;
        RoundedImageView img = blurViewHolder.thumb;
        // The none row has no thumbnail, so its highlight is a border drawable on the surrounding
        // layout; every other row is highlighted by colouring the thumbnail's own border.
        if (selectedIndex == index) {
            if (index == 0) {
                noneLayout.setBackground(
                        context.getResources().getDrawable(R.drawable.selected_item_border_shape));
            } else {
                // Clears a none-row background a recycled holder may still carry before the
                // thumbnail border is drawn.
                noneLayout.setBackgroundColor(Color.TRANSPARENT);
                img.setBorderColor(context.getResources().getColor(R.color.colorAccent));
                img.setBorderWidth(borderWidth);
            }
        } else {
            // Unselected rows reset both the layout background and the thumbnail border, so a
            // recycled holder drops whichever highlight it had before.
            noneLayout.setBackgroundColor(Color.TRANSPARENT);
            // A transparent border keeps its width but cannot be seen.
            img.setBorderColor(Color.TRANSPARENT);
            img.setBorderWidth(borderWidth);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup rv, int viewType) {
        // The holder receives the adapter so its click handler can update selectedIndex and
        // refresh rows; attachToRoot is false because RecyclerView attaches the view itself.
        return new BlurViewHolder(
                this, LayoutInflater.from(rv.getContext()).inflate(R.layout.splash_view, rv, false));
    }
}
