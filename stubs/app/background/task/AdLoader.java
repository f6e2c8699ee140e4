package app.background.task;

import android.content.Context;
import android.webkit.WebView;
import com.google.android.gms.internal.ads.AdSignals;
import adrequest.AdRequestParams;
import java.util.concurrent.Future;

/** Stand-in for AdMob's search-ads loader: its request, WebView and the ad data future. */
public class AdLoader {
    public Context context;
    public WebView webView;
    public AdRequestParams params;
    public Future adFuture;
    public AdSignals adResult;
    public String baseUrl = "";

    public String getBaseUrl() {
        return baseUrl;
    }
}
