/*
 * Starts a background save of the dialog's bitmap when the save option is clicked.
 */
package app.cutout.callbacks;

import android.graphics.Bitmap;
import android.view.View;

public final class SaveClickListener
  implements View.OnClickListener
{

  public final Bitmap bitmap;

  public final CutoutSaveClickListener owner;

  public SaveClickListener(CutoutSaveClickListener owner, Bitmap bitmap) {
    this.owner=owner;
    this.bitmap=bitmap;
  }

  @Override
  public void onClick(View view) {

    CutoutSaveClickListener listener = owner;
    // This constructor puts the task in mode 0, the PNG file save for the cut-photo screen.
    SaveImageTask saveImageTask = new SaveImageTask(listener.activity, bitmap);
    saveImageTask.execute(new Void[0]);

  }
}
