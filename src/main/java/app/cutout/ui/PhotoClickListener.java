package app.cutout.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bramerel.cut.erase.background.activity.cutout.CutOutPhotosSelectActivity;

/**
 * Picks the tapped photo: passes its path to the static photoSelectCallback, if the effect screen
 * that set it still stands, sets RESULT_OK and closes the activity.
 */
public final class PhotoClickListener implements View.OnClickListener {
    public final int position;
    public final PhotoSelectAdapter adapter;
    
    public PhotoClickListener(PhotoSelectAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        // Reads activity.selectedPhotos, not the adapter's paths. Both lists must have the same
        // order and length, or the wrong photo or an index error results.
        CutOutPhotosSelectActivity activity = (CutOutPhotosSelectActivity) adapter.listener;
        Intent intent = new Intent();
        intent.putExtra("Path", "" + ((Uri) activity.selectedPhotos.get(position)).getPath());
        if (CutOutPhotosSelectActivity.photoSelectCallback != null) {
            CutOutPhotosSelectActivity.photoSelectCallback.onPathSelected(
                    "" + ((Uri) activity.selectedPhotos.get(position)).getPath());
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
