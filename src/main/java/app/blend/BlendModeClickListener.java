/*
 * Applies a blend mode when its entry in the mode list is tapped. Each listener is built with a
 * fixed list position and its RatioAdapter. The mode name at that position is looked up in the
 * adapter's items. For a known name, it highlights that entry, records the name in
 * BlendActivity.blendModeName and calls the matching setter.
 */
package app.blend;

import android.view.View;

import com.bramerel.cut.erase.background.activity.blend.BlendActivity;

public final class BlendModeClickListener implements View.OnClickListener {
    public final int position;
    public final RatioAdapter owner;
    /**
     * The position is fixed when the listener is made, so the adapter must build a new listener
     * whenever a row is bound to a different position.
     */
    public BlendModeClickListener(RatioAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public void onClick(View clickView) {
        final int position = this.position;
        // selectedValue is updated on every click, even when the name matches no case below.
        owner.selectedValue = String.valueOf(position);
        // The adapter's indexListener must be a BlendActivity; it is cast through ProgressCallback
        // to reach it.
        ProgressCallback host = (ProgressCallback) owner.indexListener;
        String selectedName = (String) owner.items.get(position);

        BlendActivity activity = (BlendActivity) host;
        switch (selectedName) {
            case "Normal":
                activity.categoryAdapter.setSelectedPosition(position);
                // blendModeName is stored so BlendItemClickListener can re-apply the same mode
                // after a new image is loaded. The strings here must match its name-to-code switch
                // exactly, including "OverLay".
                activity.blendModeName = "Normal";
                activity.setClearMode();
                break;
            case "Screen":
                activity.categoryAdapter.setSelectedPosition(position);
                activity.blendModeName = "Screen";
                activity.setScreenMode();
                break;
            case "Add":
                activity.categoryAdapter.setSelectedPosition(position);
                activity.blendModeName = "Add";
                activity.setAddMode();
                break;
            case "Light":
                activity.categoryAdapter.setSelectedPosition(position);
                activity.blendModeName = "Light";
                activity.setLightenMode();
                break;
            case "OverLay":
                activity.categoryAdapter.setSelectedPosition(position);
                activity.blendModeName = "OverLay";
                activity.setOverlayMode();
                break;
            case "Multiply":
                activity.categoryAdapter.setSelectedPosition(position);
                activity.blendModeName = "Multiply";
                activity.setMultiplyMode();
                break;
            case "Darken":
                activity.categoryAdapter.setSelectedPosition(position);
                activity.blendModeName = "Darken";
                activity.setDarkenMode();
                break;
        }
    }
}
