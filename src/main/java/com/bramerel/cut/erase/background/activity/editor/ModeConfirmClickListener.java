/*
 * Restores the current EditorActivity tool according to the ordinal of currentTool. Each handled
 * case first clears the toolAdapter selection with -1. It then shows the values
 * ToolbarActionClickListener last saved, or calls confirmAdjust, confirmMagicBrush, confirmMosaic
 * or confirmBlur with the opposite flag to the one that listener passes. Ordinals 0 and 4, and any
 * above 10, do nothing.
 */
package com.bramerel.cut.erase.background.activity.editor;

import android.view.View;

import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;

public final class ModeConfirmClickListener implements android.view.View.OnClickListener {
    public final EditorActivity activity;

    public ModeConfirmClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EditorActivity activity = this.activity;
        switch (activity.currentTool.ordinal()) {
            case 1:
                activity.toolAdapter.setSelectedPosition(-1);
                activity.hideEditPanel();
                break;

            case 2:
                activity.toolAdapter.setSelectedPosition(-1);
                // Shows the frame last stored by ToolbarActionClickListener, not
                // activity.selectedFrame.
                activity.showFrameLayout(ImageDialogUtils.mainApiModel, ImageDialogUtils.adCount);
                break;

            case 3:
                activity.toolAdapter.setSelectedPosition(-1);
                // defaultFilter and defaultFilterIndex hold the selection that
                // ToolbarActionClickListener case 3 saved last.
                activity.showFilterLayout(activity.defaultFilter, activity.defaultFilterIndex);
                break;

            case 5:
                activity.toolAdapter.setSelectedPosition(-1);
                activity.resetStickerTool();
                break;

            case 6:
                activity.toolAdapter.setSelectedPosition(-1);
                activity.confirmAdjust(false);
                break;

            case 7:
                activity.toolAdapter.setSelectedPosition(-1);
                activity.confirmMagicBrush(true);
                break;

            case 8:
                activity.toolAdapter.setSelectedPosition(-1);
                activity.stickerView.setInteractive(false);
                // Turns off sticker interaction, then shows the atmosphere and index that
                // ToolbarActionClickListener case 8 saved in ImageDialogUtils.
                activity.showAtmosphereLayout(ImageDialogUtils.backupApiModel, ImageDialogUtils.adRetryCount);
                break;

            case 9:
                activity.toolAdapter.setSelectedPosition(-1);
                activity.confirmMosaic(true);
                break;

            case 10:
                activity.toolAdapter.setSelectedPosition(-1);
                activity.confirmBlur(true);
                break;

            default:
                break;
        }
    }
}
