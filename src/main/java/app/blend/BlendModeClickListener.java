package app.blend;

import android.view.View;

import com.bramerel.cut.erase.background.activity.blend.BlendActivity;

public final class BlendModeClickListener implements View.OnClickListener {
    public final int position;
    public final RatioAdapter owner;
    public BlendModeClickListener(RatioAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public void onClick(View clickView) {
        final int position = this.position;
        // selectedValue is updated on every click, even when the name matches no case below.
        owner.selectedValue = String.valueOf(position);
        // The owner's host must be a BlendActivity, or the cast below throws.
        ProgressCallback host = (ProgressCallback) owner.indexListener;
        String selectedName = (String) owner.items.get(position);

        BlendActivity champion = (BlendActivity) host;
        // These names must match BlendItemClickListener exactly, including case, because it
        // reapplies blendModeName after a new image. A name added here but not there gets no mode
        // reapplied.
        switch (selectedName) {
            case "Normal":
                champion.categoryAdapter.setSelectedPosition(position);
                champion.blendModeName = "Normal";
                champion.setClearMode();
                break;
            case "Screen":
                champion.categoryAdapter.setSelectedPosition(position);
                champion.blendModeName = "Screen";
                champion.setScreenMode();
                break;
            case "Add":
                champion.categoryAdapter.setSelectedPosition(position);
                champion.blendModeName = "Add";
                champion.setAddMode();
                break;
            case "Light":
                champion.categoryAdapter.setSelectedPosition(position);
                champion.blendModeName = "Light";
                champion.setLightenMode();
                break;
            case "OverLay":
                champion.categoryAdapter.setSelectedPosition(position);
                champion.blendModeName = "OverLay";
                champion.setOverlayMode();
                break;
            case "Multiply":
                champion.categoryAdapter.setSelectedPosition(position);
                champion.blendModeName = "Multiply";
                champion.setMultiplyMode();
                break;
            case "Darken":
                champion.categoryAdapter.setSelectedPosition(position);
                champion.blendModeName = "Darken";
                champion.setDarkenMode();
                break;
        }
    }
}
