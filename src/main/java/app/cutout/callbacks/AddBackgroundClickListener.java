/*
 * Passes the cut bitmap from the save dialog's add-background option to the effect screen through
 * static fields, then closes the cutout activity. Depending on the launch mode it either launches
 * EffectActivity or returns a result to its caller.
 */
package app.cutout.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.bramerel.cut.erase.background.activity.StillCutPhotoActivity;
import com.bramerel.cut.erase.background.activity.cutout.EffectActivity;

public final class AddBackgroundClickListener
  implements View.OnClickListener
{

  public final Bitmap bitmap;

  public final CutoutSaveClickListener owner;

  public AddBackgroundClickListener(CutoutSaveClickListener owner, Bitmap bitmap) {
    this.owner=owner;
    this.bitmap=bitmap;
  }

  @Override
  public void onClick(View view) {

    CutoutSaveClickListener listener = owner;
    // Without a splash view the click is ignored: nothing is stored and the activity stays open.
    if (listener.activity.splashView !=null) {
      StillCutPhotoActivity.cutBitmap = bitmap;
      listener.activity.recycleOnDestroy=false;
      String launchMode = listener.activity.newExtra;
      // A "New" launch opens EffectActivity. Otherwise RESULT_OK is returned to the caller.
      if ("New".equals(launchMode)) {
        Intent intent = new Intent(listener.activity.self, EffectActivity.class);
        listener.activity.startActivity(intent);
      } else {
        listener.activity.setResult(Activity.RESULT_OK);
      }

      // This runs in both launch modes, so EffectActivity.defaultBitmap receives the bitmap just
      // stored in cutBitmap.
      EffectActivity.defaultBitmap = StillCutPhotoActivity.cutBitmap;
      listener.activity.finish();
    }
  }
}
