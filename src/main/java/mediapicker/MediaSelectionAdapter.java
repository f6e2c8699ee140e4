/*
 * Grid adapter for the media picker. Binding loads the thumbnail from item.path with Glide and
 * installs a MediaItemClickListener. In multi-select mode it also sets the check view when the
 * item matches an entry in selectedItems. In single-selection mode (selectionMode 1) the check
 * view is hidden. In that mode, once anything is selected, the next bind returns selectedItems as
 * the "data" extra with RESULT_OK and finishes the activity, so callback must then be a
 * MediaSelectionActivity. items drives the count, and displayedItems is assigned alongside it.
 */
package mediapicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.mediaSelection.MediaSelectionActivity;

import config.MediaConfig;
import media.MediaItem;
import app.core.DefaultMediaConfig;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MediaSelectionAdapter extends RecyclerView.Adapter {
    /**
     * Shared with MediaItemClickListener, which adds and removes entries in tap order; its first
     * entry picks the wording of the limit message.
     */
    public final ArrayList selectedItems = new ArrayList();
    public final Context context;
    public final MediaConfig config;
    public final MediaSelectListener callback;
    public final Activity activity;
    public List items = new ArrayList();
    public List displayedItems;

    public MediaSelectionAdapter(Context context, MediaSelectListener callback,Activity activity) {
        // maxSelectNum and selectionMode come from this shared default instance, not from a
        // constructor argument.
        MediaConfig mediaConfig = DefaultMediaConfig.instance;
        this.context = context;
        this.config = mediaConfig;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }



    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaItem item = (MediaItem) this.items.get(position);
        MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
        // DiskCacheStrategy.ALL caches both source and resized images, and dontAnimate skips
        // Glide's transition when rows are rebound.
        Glide.with(this.context).load(item.path).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_placeholder_gallery).dontAnimate().into(mediaViewHolder.thumbnail);
        if (this.config.selectionMode == 1) {
            // Single selection: hand the chosen item back to the caller right away
            mediaViewHolder.checkView.setVisibility(android.view.View.GONE);
            if (this.selectedItems.size() >= 1) {
                MediaSelectionActivity mediaSelectionActivity = (MediaSelectionActivity) this.callback;
                List selected = mediaSelectionActivity.mediaAdapter.selectedItems;
                List list = selected == null ? new ArrayList() : selected;
                new File(((MediaItem) list.get(0)).filePath);
                Intent intent = new Intent();
                ArrayList result = mediaSelectionActivity.mediaAdapter.selectedItems;
                // A null selection is sent as an empty list, so the "data" extra is always present
                // in the result.
                intent.putExtra("data", result == null ? new ArrayList() : result);
                mediaSelectionActivity.setResult(Activity.RESULT_OK, intent);
                mediaSelectionActivity.finish();
            }
        }
        else {
            // Reset first, because a recycled holder may still show the previous item's check.
            mediaViewHolder.checkView.setSelected(false);
            for (int index = 0; index < this.selectedItems.size(); ++index) {
                MediaItem mediaItem = (MediaItem) this.selectedItems.get(index);
                // Same match rule as MediaItemClickListener uses for removal: equal path or equal
                // id.
                if (mediaItem.path.equals(item.path) || mediaItem.id == item.id) {
                    item.checked = true;
                    mediaItem.checked = true;
                    mediaViewHolder.checkView.setSelected(true);
                }
            }
        }
        MediaItemClickListener clickListener = new MediaItemClickListener(this,item,mediaViewHolder);
        mediaViewHolder.itemView.setOnClickListener(clickListener);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_image_media_item, parent, false));

    }
}
