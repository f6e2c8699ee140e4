/*
 * Handles a dialog button for StillCutPhotoActivity; the mode fixed at construction decides
 * whether the button starts cutting or closes the activity.
 */
package app.cutout.callbacks;

import android.content.DialogInterface;

import com.bramerel.cut.erase.background.activity.StillCutPhotoActivity;

public final class CutPhotoDialogListener
  implements DialogInterface.OnClickListener
{

  public final int mode;

  public final StillCutPhotoActivity activity;

  public CutPhotoDialogListener(StillCutPhotoActivity activity, int mode) {
    this.mode = mode;
    this.activity=activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {

    // Mode 0 clears isActive and calls startCutout; any other mode finishes the activity.
    switch(mode) {
       default:
        activity.finish();
         dialogInterface.dismiss();
         return;
      case 0:
        activity.isActive = false;
        activity.startCutout();
        dialogInterface.dismiss();
        return;
    }
  }
}
