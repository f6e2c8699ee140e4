/*
 * Saves an image off the UI thread for three screens, chosen by mode. Mode 0 writes a given cut
 * bitmap as a timestamped PNG; modes 1 and 2 capture EffectActivity's preview or EditorActivity's
 * root layout and save a resized copy. The AsyncTask steps run in order: onPreExecute on the UI
 * thread fills bitmap for modes 1 and 2, doInBackground calls processAndSave, and onPostExecute
 * passes the resulting path to handleResult.
 */
package app.cutout.callbacks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.bramerel.cut.erase.background.Model.ApiModel;
import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageDialogUtils;
import com.bramerel.cut.erase.background.Utils.ImageUtils;
import com.bramerel.cut.erase.background.activity.ShareActivity;
import com.bramerel.cut.erase.background.activity.StillCutPhotoActivity;
import com.bramerel.cut.erase.background.activity.cutout.EffectActivity;
import com.bramerel.cut.erase.background.activity.editor.EditorActivity;

import base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class SaveImageTask
  extends AsyncTask
{

  /**
   * The mode-0 constructor supplies this bitmap; for modes 1 and 2 it is filled in onPreExecute
   * and must not be read before then.
   */
  public Bitmap bitmap;

  public final int mode;

  public final BaseActivity host;

  public SaveImageTask(StillCutPhotoActivity activity, Bitmap bitmap) {
    super();
    this.mode=0;
    this.host = activity;
    this.bitmap=bitmap;
  }

  /**
   * With this constructor bitmap stays null until onPreExecute fills it, which only modes 1 and 2
   * do.
   */
  public SaveImageTask(BaseActivity host, int mode) {
    super();

    this.mode=mode;
    this.host=host;
  }

  public final String processAndSave() {
    int newWidth=720;
    int newHeight=1024;
    switch(mode) {
        // Mode 2 and any mode other than 0 and 1 land here and treat host as EditorActivity.
        default:
         {
           float rateWidth = (float) bitmap.getWidth() / bitmap.getHeight();
           EditorActivity activity = (EditorActivity) host;

           ApiModel apiModel = ImageDialogUtils.mainApiModel;
           // Target size is 1024x1024 or 720x720 depending on the saved preference
           if (activity.getSharedPreferences("MyAppPreference", Context.MODE_PRIVATE).getInt("photoSize", 1024) == 1024) {
             newWidth = 1024;
           } else {
             newHeight = 720;
           }

           // When the width already reaches the target, the capture keeps its own size. Otherwise
           // the longer side becomes the target and the other side follows the aspect ratio. For
           // example, 600x900 with target 1024 gives round(1024*0.667) = 683, so 683x1024. 640x480
           // with target 720 gives height round(720/1.333) = 540. 800x600 with target 720 stays
           // 800x600.
           if (bitmap.getWidth() >= newWidth) {
             newWidth = bitmap.getWidth();
             newHeight = bitmap.getHeight();
           } else if (bitmap.getWidth() < bitmap.getHeight()) {
             newWidth =  Math.round(newHeight * rateWidth);
           } else {
             newHeight =  Math.round(newWidth / rateWidth);
           }

           Matrix matrix = new Matrix();
           // Separate x and y factors map the bitmap onto newWidth by newHeight, and createBitmap
           // with filter true smooths the resampling.
           matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());

           Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
           String instagramFolder = activity.getResources().getString(R.string.save_editor);

           String result = ImageUtils.saveBitmapToGallery(activity.activity,newBitmap,instagramFolder);
           return result;
        }
      case 0:
         {
           StillCutPhotoActivity activity1 = (StillCutPhotoActivity)host;
           StillCutPhotoActivity self = activity1.self;
           Bitmap bp = bitmap;

           File galleryFolder = null;
           File myPath = null;
           FileOutputStream outStream = null;
           String instagramFolder = activity1.getResources().getString(R.string.save_cutout);

           String apiFolder = activity1.getResources().getString(R.string.cutouts);

           ArrayList list = ImageUtils.filters;

           String state = Environment.getExternalStorageState();
           // "mounted" is the value of Environment.MEDIA_MOUNTED; with any other storage state
           // galleryFolder stays null and the method returns null.
           if (state.equals("mounted")) {
             StringBuilder builder = new StringBuilder();
             builder.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString());
             builder.append(File.separator);
             builder.append(self.getResources().getString(com.huawei.hms.mlsdk.R.string.app_name));
             builder.append(File.separator);
             builder.append(apiFolder);
             myPath = new File(builder.toString());
             // If the folders cannot be made, opening the stream below throws
             // FileNotFoundException, an IOException, and the method returns null.
             if (!myPath.exists()) {
               try {
                 myPath.mkdirs();
               } catch (Exception ex) {
                 ex.printStackTrace();
               }
             }
             String path = myPath.getAbsolutePath();
             StringBuilder builder2 = new StringBuilder();
             builder2.append(path);
             builder2.append("/");
             builder2.append(instagramFolder);
             String dateFormat = "yyyyMMddHHmmss";
             // The name is the save_cutout string followed by a yyyyMMddHHmmss timestamp, so two
             // saves within one second get the same file name.
             builder2.append(new SimpleDateFormat(dateFormat).format(new Date()));
             builder2.append(".png");
             galleryFolder = new File(builder2.toString());
           }
           if (galleryFolder == null) {
             return null;
           }
           try {
             outStream = new FileOutputStream(galleryFolder);
             Bitmap.CompressFormat format;
             format = Bitmap.CompressFormat.PNG;
             // PNG is lossless, so the quality value 100 has no effect, and the cut bitmap's
             // transparency is kept.
             bp.compress(format, 100, outStream);
             outStream.flush();
             outStream.close();
           } catch (IOException ex) {
             ex.printStackTrace();
             return null;
           }
           // The media scanner broadcast with the file's URI lets the gallery index the new image.
           Intent data = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");

           File data1 = galleryFolder;
           Uri uri = Uri.fromFile(data1);
           data.setData(uri);

           self.sendBroadcast(data);


           return galleryFolder.getAbsolutePath();

         }
      case 1:
         {
           float rateWidth = (float) bitmap.getWidth() / bitmap.getHeight();
           EffectActivity activity = (EffectActivity)host;

           ApiModel apiModel = ImageDialogUtils.mainApiModel;

           if (activity.getSharedPreferences("MyAppPreference", Context.MODE_PRIVATE).getInt("photoSize", 1024) == 1024) {
             newWidth = 1024;
           } else {
             newHeight = 720;
           }

           if (bitmap.getWidth() >= newWidth) {
             newWidth = bitmap.getWidth();
             newHeight = bitmap.getHeight();
           } else if (bitmap.getWidth() < bitmap.getHeight()) {
             newWidth =  Math.round(newHeight * rateWidth);
           } else {
             newHeight =  Math.round(newWidth / rateWidth);
           }

           Matrix matrix = new Matrix();
           matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());

           Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
           String instagramFolder = activity.getResources().getString(R.string.save_cutout);

           String result = ImageUtils.saveBitmapToGallery(activity.context,newBitmap,instagramFolder);
           return result;
         }

    }
  }

  public final void handleResult(String value) {
    Intent intent;
    switch(mode) {
       default:
         super.onPostExecute(value);

         EditorActivity activity2 = (EditorActivity) host;
         // The drawing cache and capturing flag set in onPreExecute are switched off only here,
         // after the background save has used the bitmap taken from that cache.
         activity2.rootFrameLayout.setDrawingCacheEnabled(false);
         activity2.stickerView.setCapturing(false);
         activity2.adManager.onImageSaved(value);
         return;
      case 0:

        super.onPostExecute(value);

         StillCutPhotoActivity activity8 = (StillCutPhotoActivity) host;
         // A null path means storage was not mounted or the write failed; the share screen is
         // skipped, but the dialog is still dismissed.
         if (value != null) {
           intent = new Intent(activity8.self, ShareActivity.class);
           intent.putExtra("image", value);
           activity8.startActivity(intent);
         }
         activity8.dialog.dismiss();
         return;
      case 1:

        super.onPostExecute(value);

         EffectActivity activity3 = (EffectActivity) host;
        boolean saveName = false;
        activity3.previewContainer.setDrawingCacheEnabled(saveName);
        activity3.stickerView.setCapturing(false);
        activity3.adManager.onImageSaved(value);

    }
  }

  @Override
  public final Object doInBackground(Object[] objs) {
    // Every mode ends in processAndSave, so this switch does not change the result.
    switch (mode) {
      default:
        Void[] voids = (Void[])objs;
        break;
      case 0:
        break;
      case 1:
        return processAndSave();
    }

      return processAndSave();
  }

  @Override
  public final void onPostExecute(Object result) {

    switch(mode) {
       default:
         handleResult((String)result);
         return;
      case 0:
        handleResult((String)result);
         return;
      case 1:
        handleResult((String)result);
         return;
    }
  }

  @Override
  public final void onPreExecute() {

    BaseActivity activity1=host;

    switch (mode) {
         // Mode 0 already has its bitmap from the constructor, so only the default pre-execute
         // step runs.
         default:
           super.onPreExecute();
           return;
        case 1:
          EffectActivity effectActivity = (EffectActivity) activity1;
          effectActivity.stickerView.setCapturing(true);
          effectActivity.previewContainer.setDrawingCacheEnabled(true);
          // Capturing is switched on before the cache is enabled, and getDrawingCache then
          // supplies the bitmap that processAndSave resizes.
          bitmap = effectActivity.previewContainer.getDrawingCache();
          return;
        case 2:

          EditorActivity activity = (EditorActivity)activity1;
          activity.stickerView.setCapturing(true);
          activity.rootFrameLayout.setDrawingCacheEnabled(true);
          bitmap = activity.rootFrameLayout.getDrawingCache();
    }
  }
}
