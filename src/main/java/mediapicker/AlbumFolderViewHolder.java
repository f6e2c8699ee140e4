/*
 * Caches a folder row's image and name views so AlbumFolderAdapter can bind without repeated
 * lookups.
 */
package mediapicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.cut.erase.background.R;

public final class AlbumFolderViewHolder extends RecyclerView.ViewHolder {
    public final ImageView firstImage;
    public final TextView folderNameText;

    public AlbumFolderViewHolder(View itemView) {
        super(itemView);
        this.firstImage = itemView.findViewById(R.id.first_image);
        this.folderNameText = itemView.findViewById(R.id.tv_folder_name);
    }
}
