/*
 * Lists media folders for the picker's folder popup. Binding a row sets a folder icon as its
 * image. It then builds the label from the folder's name, or from an "All ..." title for media
 * types 1 to 3, together with the item count. The row's selected state mirrors the folder's flag,
 * and a new AlbumFolderClickListener carrying that folder and position is installed. The owner
 * assigns callback and folders directly.
 */
package mediapicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;

import config.MediaConfig;
import media.AlbumFolder;
import listener.FolderSelectListener;

import java.util.ArrayList;
import java.util.List;

public final class AlbumFolderAdapter extends RecyclerView.Adapter {
    public FolderSelectListener callback;
    public List folders;

    public AlbumFolderAdapter(MediaConfig mediaConfig) {
        int mediaType = mediaConfig.mediaType;
        // Starts empty, so getItemCount returns 0 until the owner assigns folders.
        this.folders = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.folders.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumFolderViewHolder albumFolderViewHolder = (AlbumFolderViewHolder) holder;
        AlbumFolder folder = (AlbumFolder) this.folders.get(position);
        String folderName = folder.getName();
        int mediaCount = folder.count;
        boolean isSelected = folder.selected;
        View v = albumFolderViewHolder.itemView;
        // Mirrors folder.selected, which AlbumFolderClickListener leaves true for at most one
        // folder.
        v.setSelected(isSelected);
        Context context = v.getContext();
        Drawable placeholder = context.getResources().getDrawable(R.drawable.ic_folder);
        albumFolderViewHolder.firstImage.setImageDrawable(placeholder);
        // Example: a folder with mediaType 2 and count 40 is labelled from "All Video" and 40
        // through picture_camera_roll_num; any other type keeps its own name.
        String folderDisplayName = folderName;
        if (folder.mediaType == 3) {
            folderDisplayName = "All Audio";
        } else if (folder.mediaType == 2) {
            folderDisplayName = "All Video";
        } else if (folder.mediaType == 1) {
            folderDisplayName = "All Image";
        }
        String albumLabel = context.getString(R.string.picture_camera_roll_num, folderDisplayName, mediaCount);
        albumFolderViewHolder.folderNameText.setText(albumLabel);
        // A new listener on each bind captures this bind's folder and position, so recycled rows
        // never act on a previous folder.
        albumFolderViewHolder.itemView.setOnClickListener(new AlbumFolderClickListener(this, folder, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new AlbumFolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.album_folder_item, parent, false));
    }
}
