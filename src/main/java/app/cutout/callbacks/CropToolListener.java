package app.cutout.callbacks;

import android.view.View;

import com.bramerel.cut.erase.background.activity.CropActivity;

/**
 * Click listener of the crop screen's tools: 0 rotates right, 1 rotates left, 2 flips
 * horizontally, 3 flips vertically; the tool used is then highlighted.
 */
public final class CropToolListener implements View.OnClickListener {
    public final CropActivity activity;
    public final int tool;

    public CropToolListener(CropActivity activity, int tool) {
        this.activity = activity;
        this.tool = tool;
    }

    @Override
    public void onClick(View view) {
        CropActivity a = activity;
        switch (tool) {
            case 0:
                a.cropView.rotateImage(90);
                a.updateButtonColors(a.rightImage, a.leftImage, a.horizontalImage, a.verticalImage,
                        a.rightText, a.leftText, a.horizontalText, a.verticalText, a);
                break;
            case 1:
                a.cropView.rotateImage(-90);
                a.updateButtonColors(a.leftImage, a.rightImage, a.horizontalImage, a.verticalImage,
                        a.leftText, a.rightText, a.horizontalText, a.verticalText, a);
                break;
            case 2:
                a.cropView.flipImageHorizontally();
                a.updateButtonColors(a.horizontalImage, a.rightImage, a.leftImage, a.verticalImage,
                        a.horizontalText, a.rightText, a.leftText, a.verticalText, a);
                break;
            default:
                a.cropView.flipImageVertically();
                a.updateButtonColors(a.verticalImage, a.rightImage, a.leftImage, a.horizontalImage,
                        a.verticalText, a.rightText, a.leftText, a.horizontalText, a);
                break;
        }
    }
}
