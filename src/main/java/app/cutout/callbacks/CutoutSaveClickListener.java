/*
 * Responds to the cut-photo screen's save button by picking the image and routing it. The bitmap
 * is the masked splash result when isActive is set or any splash paths exist, and the original
 * bitmap otherwise. In spiral mode the bitmap is stored in static fields and SpiralActivity opens.
 * Otherwise a dialog previews it and gives that same bitmap to AddBackgroundClickListener and
 * SaveClickListener.
 */
package app.cutout.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.activity.StillCutPhotoActivity;
import com.bramerel.cut.erase.background.activity.cutout.EffectActivity;
import com.bramerel.cut.erase.background.activity.cutout.splash.SplashView;
import com.bramerel.cut.erase.background.activity.spiral.SpiralActivity;

public final class CutoutSaveClickListener
  implements View.OnClickListener
{

  public final StillCutPhotoActivity activity;

  public CutoutSaveClickListener(StillCutPhotoActivity activity) {
    this.activity=activity;
  }

  @Override
  public void onClick(View view) {

    StillCutPhotoActivity saveActivity=activity;
    if (saveActivity.openSpiral) {
      Bitmap bitmap;
      if (saveActivity.isActive) {
        bitmap = StillCutPhotoActivity.applyMask(saveActivity.splashView.getResultBitmap());
      } else if (SplashView.allPaths.size()!=0) {
        bitmap = StillCutPhotoActivity.applyMask(saveActivity.splashView.getResultBitmap());
      } else {
        bitmap = saveActivity.originalBitmap;
      }

      // Without a splash view the static handoff is skipped, but SpiralActivity is still started
      // and this activity finished.
      if (saveActivity.splashView !=null) {
        StillCutPhotoActivity.cutBitmap = bitmap;
        saveActivity.recycleOnDestroy=false;

        EffectActivity.defaultBitmap = StillCutPhotoActivity.cutBitmap;
      }

        Intent intent = new Intent(saveActivity,SpiralActivity.class);
        saveActivity.startActivity(intent);
        saveActivity.finish();

    } else {
      // The dialog is kept on the activity so that SaveImageTask can dismiss it once the save
      // completes.
      saveActivity.dialog = new Dialog(saveActivity.self);
      saveActivity.dialog.setContentView(R.layout.dialog_save_cut_sticker);

      Window window = saveActivity.dialog.getWindow();
      ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
      // The window background is replaced with transparent so only the layout's own views show.
      window.setBackgroundDrawable(colorDrawable);

      Bitmap bitmap;
      if (saveActivity.isActive) {
        bitmap = StillCutPhotoActivity.applyMask(saveActivity.splashView.getResultBitmap());
      } else if (SplashView.allPaths.size()!=0) {
        bitmap = StillCutPhotoActivity.applyMask(saveActivity.splashView.getResultBitmap());
      } else {
        bitmap = saveActivity.originalBitmap;
      }

      final CutoutSaveClickListener listener = this;

      View addBackgroundView = saveActivity.dialog.findViewById(R.id.tvAddBackground);
      TextView tvAddBackground = (TextView)addBackgroundView;

      View saveView = saveActivity.dialog.findViewById(R.id.tvSave);
      TextView tvSave = (TextView)saveView;

      View image = saveActivity.dialog.findViewById(R.id.imgCut);
      ImageView imgCut = (ImageView)image;
      imgCut.setImageBitmap(bitmap);

      // Both listeners receive this listener and the same bitmap, so either choice acts on the
      // image shown in the preview.
      tvAddBackground.setOnClickListener(new AddBackgroundClickListener(listener,bitmap));
      tvSave.setOnClickListener(new SaveClickListener(listener,bitmap));

      saveActivity.dialog.show();

    }
  }
}
