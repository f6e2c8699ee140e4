/*
 * Handles a failed face detection by closing the cut-out screen and showing a short "Fail" toast.
 */
package loaders;

import android.widget.Toast;

import com.bramerel.cut.erase.background.activity.StillCutPhotoActivity;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener of the face detection started for a new cut-out: closes the cut-out screen and
 * says so, as the segmentation failure does.
 */
public final class FaceDetectionFailureListener implements OnFailureListener {
    public final StillCutPhotoActivity activity;

    public FaceDetectionFailureListener(StillCutPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.finish();
        // The toast uses the application context, so it still shows after the activity has started
        // finishing on the line above.
        Toast.makeText(activity.getApplicationContext(), "Fail", Toast.LENGTH_SHORT).show();
    }
}
