/*
 * Runs the steps of the cut-photo screen as tasks, with the step picked by the mode given at
 * construction. Mode 1 waits 100 ms and posts a mode-2 runnable. Mode 2 either clears the shared
 * static mask and cut bitmaps for a "New" launch or starts the cutout. Mode 0 loads those static
 * bitmaps into the splash view, fits them to the screen, paints a tiled placeholder background and
 * switches the visible views to editing.
 */
package app.cutout.callbacks;

import app.tasks.DispatchRunnable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.activity.StillCutPhotoActivity;
import com.bramerel.cut.erase.background.activity.cutout.splash.SplashContainerView;
import com.bramerel.cut.erase.background.activity.cutout.splash.SplashView;

public final class CutPhotoRunnable
  implements Runnable
{

  public final int mode;
  public final StillCutPhotoActivity activity;

  public CutPhotoRunnable(StillCutPhotoActivity activity,int mode) {
    this.mode = mode;
    this.activity=activity;
  }

  @Override
  public final void run() {

    // This branch handles mode 2, which mode 1 posts, and any mode other than 0 and 1.
    switch(mode) {
       default:
         {
           if ("New".equals(activity.newExtra)) {
             Bitmap b_mask=StillCutPhotoActivity.maskBitmap;
             // Each static bitmap is recycled only if it is present and not already recycled, and
             // both fields are then nulled so later readers see null instead of a recycled bitmap.
             if (b_mask!=null && !b_mask.isRecycled()) {
               b_mask.recycle();
             }
             Bitmap b_cut=StillCutPhotoActivity.cutBitmap;
             if (b_cut!=null && !b_cut.isRecycled()) {
               b_cut.recycle();
             }
             StillCutPhotoActivity.maskBitmap=null;
             StillCutPhotoActivity.cutBitmap=null;
             // On this path the cutout is not started; DispatchRunnable gets code 8 and this
             // runnable and runs on the UI thread.
             activity.runOnUiThread(new DispatchRunnable(8,this));
             return;
           }
           activity.startCutout();
           return;
         }
      case 0:
         {

           SplashContainerView view = activity.splashView;
           if (view!=null) {
             activity.mainImageView.setImageBitmap(StillCutPhotoActivity.cutBitmap);

             SplashContainerView viewSplash = activity.splashView;
             Bitmap b_mask=StillCutPhotoActivity.maskBitmap;
             Bitmap b_cut=StillCutPhotoActivity.cutBitmap;
             int i_height=activity.containerHeight;

             // Clearing first means that a missing or recycled mask leaves the splash view with no
             // bitmaps, while the rest of the setup below still runs.
             viewSplash.splashView.setBitmaps(null, null);
               if (b_mask!=null && !b_mask.isRecycled()) {
                 viewSplash.splashView.setBitmaps(b_mask, b_cut);
                 viewSplash.viewWidth=i_height;
                 int i = viewSplash.context.getResources().getDisplayMetrics().widthPixels;
                 int b_height = b_mask.getHeight();
                 float scale1 = i;
                 float scale2 = scale1 * b_height;
                 float scale3 = b_mask.getWidth();
                 // Fit the image to the screen width, or to the container height when it would be too tall
                 if (scale2/scale3>i_height) {
                   scale3 = b_mask.getWidth() * i_height;
                   b_height = b_mask.getHeight();
                   scale1 = scale3 / b_height;
                 }
                 scale2 = b_mask.getWidth();
                 // The scale is screen width over mask width, or container height over mask height
                 // when the fitted height would be too tall. Example with screen 1080, container
                 // 1500 and a 1000x2000 mask: 1080*2000/1000 = 2160 > 1500, so scale1 = 750 and
                 // scale = 0.75. A 2000x1000 mask gives 540, so scale = 1080/2000 = 0.54.
                 float scale = scale1/scale2;
                 viewSplash.splashView.setDefaultScale(scale);
                 SplashView viewSplashImage = viewSplash.splashView;

                 // These are centring offsets. The int difference is halved as a float and then
                 // scaled, so the 1000x2000 example gives (1080-1000)/2*0.75 = 30 and
                 // (1500-2000)/2*0.75 = -187.5. Both values go into origin and translation before
                 // the matrix is rebuilt.
                 scale1 = (i -b_mask.getWidth())/2.0f*scale;
                 scale2 = (i_height -b_mask.getHeight())/2.0f*scale;

                 float[] arrayOfFloat = viewSplashImage.origin;
                 arrayOfFloat[0] = scale1;
                 arrayOfFloat[1] = scale2;
                 float[] b_points =  viewSplashImage.translation;
                 b_points[0] = scale1;
                 b_points[1] = scale2;
                 viewSplashImage.updateMatrix();
                 viewSplashImage = viewSplash.splashView;
                 viewSplashImage.updateMatrix();
               }

             activity.splashView.invalidate();
             Pair size = activity.getImageSize();
             int widthImage = (int)size.first;
             int heightImage = (int)size.second;
             AppCompatImageView bitmapBlankBg = activity.bgImageView;

             Rect rectangle = new Rect(0,0,widthImage,heightImage);
             Paint pt = new Paint();
             Shader.TileMode shader = Shader.TileMode.REPEAT;
             Resources res = activity.self.getResources();

             // With inScaled false the tile is decoded at its stored pixel size without density
             // scaling, so the repeat pattern keeps the same pixel size on every screen density.
             BitmapFactory.Options bo = new BitmapFactory.Options();
             bo.inScaled = false;
             Bitmap b_blank = BitmapFactory.decodeResource(res, R.drawable.blank_bg, bo);
             BitmapShader iptr = new BitmapShader(b_blank, shader, shader);
             pt.setShader(iptr);

             // The tile repeats in both directions across a new ARGB_8888 bitmap the size returned
             // by getImageSize, and the background image view shows that bitmap.
             Bitmap bmp = Bitmap.createBitmap(widthImage,heightImage, Bitmap.Config.ARGB_8888);
             Canvas canvas = new Canvas(bmp);
             canvas.drawRect(rectangle, pt);

             bitmapBlankBg.setImageBitmap(bmp);
           }
           // These view changes run whether or not a splash view was present. The mask, main image
           // and background views hide, while the splash view, preview button and bottom bar show.
           activity.updateModeButtons(1);
           activity.maskView.setVisibility(View.GONE);
           activity.previewButton.setVisibility(View.VISIBLE);
           activity.mainImageView.setVisibility(View.GONE);
           activity.bgImageView.setVisibility(View.GONE);
           activity.splashView.setVisibility(View.VISIBLE);
           activity.bottomBar.setVisibility(View.VISIBLE);
           activity.bottomBar.setBackgroundColor(activity.getResources().getColor(R.color.header_footer));

           return;
         }
      case 1:

         // new Handler() binds to the calling thread's looper, so the mode-2 runnable runs on that
         // thread after the delay.
         Handler handler = new Handler();
         handler.postDelayed(new CutPhotoRunnable(activity,2),100);
         return;
    }
  }
}
