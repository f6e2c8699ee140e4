/*
 * Click handler for the two image thumbnails of the blend screen: it records which one was tapped
 * in the activity's backgroundSlot, then asks the activity to refresh its selection.
 */
package app.blend2;

import android.view.View;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.activity.blend.BlendActivity;

import java.util.Objects;

public final class ImageSelectClickListener implements View.OnClickListener {

    public final BlendActivity activity;
    public ImageSelectClickListener(BlendActivity blendActivity) {
        super();
        this.activity = blendActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BlendActivity activity = this.activity;

        Objects.requireNonNull(activity);
        // The first image maps to slot 0, and any other view id maps to slot 1.
        activity.backgroundSlot = (view.getId() != R.id.ivFirstImage)?1:0;
        activity.updateBackgroundSelection();
    }
}
