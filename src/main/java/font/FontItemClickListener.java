/*
 * When a font preview is tapped, asks the Google Play services font provider for the matching
 * downloadable font, or shows a toast when there is no network. The query names the tapped font
 * and asks for best-effort matching. The result goes to a FontRequestCallback that carries the
 * adapter and position. The fetch runs on a background handler thread that the adapter stores and
 * reuses across requests.
 */
package font;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageUtils;

import fontdata.FontItem;

 public final class FontItemClickListener implements View.OnClickListener {
     public final FontViewHolder holder;
     public FontItemClickListener(FontViewHolder holder){
         this.holder = holder;
     }

     @Override
     public void onClick(View view) {
         int index = holder.getAdapterPosition();
         // A holder with no position (-1) falls back to the first font instead of indexing out of
         // range.
         if (index < 0) {
             index = 0;
         }
         FontAdapter adapter = holder.adapter;
         if (ImageUtils.isNetworkConnected(adapter.activity)) {
             String query = ((FontItem) adapter.fonts.get(index)).fontName;
             // The best-effort flag is always true, so the query always takes the
             // name=...&besteffort=true form. For fontName Sans it becomes
             // name=Sans&besteffort=true.
             String finalQuery; Boolean isBestEffortRequested = true;
             if (isBestEffortRequested != null)
                 finalQuery = "name=" + query + "&besteffort=" + isBestEffortRequested;
             else
                 finalQuery = query;

             Log.d("TAG", "Requesting a font. Query: " + finalQuery);
             // The provider authority, the package and the certificate array identify the font
             // provider that the request is checked against.
             FontRequest request = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", finalQuery, R.array.com_google_android_gms_fonts_certs);
             FontsContractCompat.FontRequestCallback callback = new FontRequestCallback(adapter, index);

             // The handler thread is started once, on the first request, and kept on the adapter
             // so later clicks reuse it.
             if (adapter.handler == null) {
                 HandlerThread handlerThread = new HandlerThread("fonts");
                 handlerThread.start();
                 adapter.handler = new Handler(handlerThread.getLooper());
             }
             Handler handler = adapter.handler;
             FontsContractCompat.requestFont(adapter.activity.getApplicationContext(), request, callback, handler);
         } else {
             Toast.makeText(adapter.activity, adapter.context.getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
         }
     }
}
