/*
 * Shows picked photos in a list: each bind loads an entry's path into the row image and attaches a
 * PhotoClickListener holding the row index, and rows are inflated with the activity as context.
 */
package app.cutout.ui;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.activity.cutout.CutOutPhotosSelectActivity;

import java.util.ArrayList;

public final class PhotoSelectAdapter extends RecyclerView.Adapter {
    /**
     * Entries are cast to Uri at bind, and only their getPath is used to load them.
     */
    public final ArrayList paths;
    public final PhotoPickedListener listener;
    public final Activity activity;
    
    
    public PhotoSelectAdapter(CutOutPhotosSelectActivity activity, ArrayList paths, PhotoPickedListener listener) {
        super();
        this.activity = activity;
        this.paths = paths;
        this.listener = listener;
    }
    
    @Override
    public final int getItemCount() {
        return paths.size();
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        String path = ((Uri) paths.get(position)).getPath();
        ImageDialogUtils.loadUrlInto(activity, path, photoHolder.image);
        // The click handler reads the path from the activity's selectedPhotos at this index, not
        // from paths, so both lists must share order.
        photoHolder.itemView.setOnClickListener(new PhotoClickListener(this, position));
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_creation, parent, false);
        return new PhotoViewHolder(view);
    }
}
