package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ads.AdRequest;
import ads.BannerSize;
import adrequest.LoadFailure;

/** Stand-in for AdMob AdView: a banner container whose loads never fill. */
public class AdView extends FrameLayout {
    private AdListener adListener;
    private boolean destroyed;
    private BannerSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public BannerSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads a banner: reports a no-fill failure to the listener set by then. */
    public void loadAd(AdRequest request) {
        // AdMob's AdView throws IllegalStateException when the ad size or ad unit id is unset;
        // this stub never checks and always reports no fill.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && adListener != null) {
                adListener.onAdFailedToLoad(LoadFailure.noFill());
            }
        });
    }

    /** Destroys the banner. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    /** Pauses the banner. */
    public void pause() {
    }

    /** Resumes the banner. */
    public void resume() {
    }
}
