/*
 * Applies one crop-screen tool to the crop view and then recolours the tool buttons. The used
 * tool's icon and label are passed first, so updateButtonColors can mark it.
 */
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
        // Any tool value other than 0, 1 or 2 falls to default and flips vertically.
        switch (tool) {
            case 0:
                activity.cropView.rotateImage(90);
                // Argument order is the contract. The first image and first text are the tool just
                // used, the other three images and texts follow in matching order, and the
                // activity comes last.
                activity.updateButtonColors(activity.rightImage, activity.leftImage, activity.horizontalImage, activity.verticalImage,
                        activity.rightText, activity.leftText, activity.horizontalText, activity.verticalText, activity);
                break;
            case 1:
                // The negative angle turns 90 degrees the opposite way to case 0.
                activity.cropView.rotateImage(-90);
                activity.updateButtonColors(activity.leftImage, activity.rightImage, activity.horizontalImage, activity.verticalImage,
                        activity.leftText, activity.rightText, activity.horizontalText, activity.verticalText, activity);
                break;
            case 2:
                // Each case keeps the remaining buttons in right, left, horizontal, vertical
                // order, minus the one moved to the front.
                activity.cropView.flipImageHorizontally();
                activity.updateButtonColors(activity.horizontalImage, activity.rightImage, activity.leftImage, activity.verticalImage,
                        activity.horizontalText, activity.rightText, activity.leftText, activity.verticalText, activity);
                break;
            default:
                activity.cropView.flipImageVertically();
                activity.updateButtonColors(activity.verticalImage, activity.rightImage, activity.leftImage, activity.horizontalImage,
                        activity.verticalText, activity.rightText, activity.leftText, activity.horizontalText, activity);
                break;
        }
    }
}
