/*
 * Handles a tap on a folder row, but only when the adapter has a callback, which must be a
 * MediaSelectionActivity. It marks only this folder selected. It then puts the folder's name,
 * popup count and bucket id on the activity's title view. Finally it swaps the media adapter's
 * lists for the folder's items, scrolls the grid to the top and closes the popup.
 */
package mediapicker;

import android.view.View;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.mediaSelection.MediaSelectionActivity;

import media.AlbumFolder;

import java.util.ArrayList;
import java.util.List;

public final class AlbumFolderClickListener implements View.OnClickListener {
    public final AlbumFolder folder;
    public final int position;
    /**
     * The AlbumFolderAdapter whose folders and callback are used.
     */
    public final AlbumFolderAdapter holder;

    public AlbumFolderClickListener(AlbumFolderAdapter adapter, AlbumFolder folder, int position) {
        this.holder = adapter;
        this.folder = folder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.callback != null) {
            // Every folder is cleared first so at most one stays selected after the refresh.
            for (int i = 0; i < this.holder.folders.size(); i++) {
                ((AlbumFolder) this.holder.folders.get(i)).selected = false;
            }
                this.folder.selected = true;
                this.holder.notifyDataSetChanged();
                long bucketId = this.folder.bucketId;
                String folderName = this.folder.getName();
                List images = this.folder.items;
                MediaSelectionActivity activity = (MediaSelectionActivity) this.holder.callback;
                activity.titleView.setText(folderName);
                // The count tag gets the popup folder's count at this position, or 0 when the
                // popup has none there.
                activity.titleView.setTag(R.id.view_count_tag, activity.folderPopup.getFolder(this.position) != null ? activity.folderPopup.getFolder(this.position).count : 0);
                MediaSelectionAdapter mediaAdapter = activity.mediaAdapter;
                // A null items list becomes an empty list so the grid shows nothing. Both fields
                // end up referring to the same list object.
                mediaAdapter.items = images == null ? new ArrayList() : images;
                mediaAdapter.displayedItems = images == null ? new ArrayList() : images;
                mediaAdapter.notifyDataSetChanged();
                // Show the newly chosen folder from its first item
                activity.mediaRecycler.smoothScrollToPosition(0);
                // The bucket id is stored on the title view under view_tag, next to the name and
                // count set above.
                activity.titleView.setTag(R.id.view_tag, bucketId);
                activity.folderPopup.dismiss();
        }
    }
}
