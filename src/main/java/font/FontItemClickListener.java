package font;

import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.app.t_2;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.r_2;

import com.bramerel.cut.erase.background.R;
import com.bramerel.cut.erase.background.Utils.ImageUtils;

import fontcallback.FontCallbackWrapper;
import fontdata.FontItem;
import fontrequest.AdLoader;
import fontrequest.FontRequester;

 /**
  * Requests the tapped font over the network and passes the result to FontRequestCallback.
  */
 public final class FontItemClickListener implements View.OnClickListener {
     public final FontViewHolder holder;
     public FontItemClickListener(FontViewHolder holder){
         this.holder = holder;
     }

     @Override
     public void onClick(View view) {
         int index = holder.c();
         // A negative position is clamped to 0, so the first font is requested instead.
         if (index < 0) {
             index = 0;
         }
         FontAdapter adapter = holder.adapter;
         if (ImageUtils.isNetworkConnected(adapter.activity)) {
             String query = ((FontItem) adapter.fonts.get(index)).fontName;
             // The flag is always true here, so the query takes the form
             // "name=<font>&besteffort=true"; for example, font "Roboto" gives
             // "name=Roboto&besteffort=true".
             String finalQuery; Boolean isBestEffortRequested = true;
             if (isBestEffortRequested != null)
                 finalQuery = "name=" + query + "&besteffort=" + isBestEffortRequested;
             else
                 finalQuery = query;

             Log.d("TAG", "Requesting a font. Query: " + finalQuery);
             r_2 request = new r_2(finalQuery);
             t_2 callback = new FontRequestCallback(adapter, index);

             // One background thread named "fonts" is created on the first request and reused for
             // every later request from this adapter.
             if (adapter.handler == null) {
                 HandlerThread handlerThread = new HandlerThread("fonts");
                 handlerThread.start();
                 adapter.handler = new Handler(handlerThread.getLooper());
             }
             Handler handler = adapter.handler;
             FontCallbackWrapper fontCallback = new FontCallbackWrapper(callback);

             AdLoader thread = new AdLoader(0, handler);
             FontRequester.requestFont(adapter.activity.getApplicationContext(), request, 0, thread, fontCallback);
         } else {
             // When offline, no request is made and only a short toast is shown.
             Toast.makeText(adapter.activity, adapter.context.getResources().getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
         }
     }
}
