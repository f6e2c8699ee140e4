/*
 * Shows the splash layout and, on each resume, starts a consent update and then, if the consent
 * gate allows ad requests, starts mobile-ads initialization. onResume marks the shared consent
 * state as pending, stores the request options on it and hands an InitRunnable to the consent
 * loader's executor. initializeAds runs its body once per activity through the initStarted flag.
 * It starts the splash timer and registers a ready callback with the shared AdsInitManager: the
 * callback is queued if another init is running, fired at once if init has finished, or queued
 * before this call performs the init itself.
 */
package com.bramerel.cut.erase.background.activity;

import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.internal.ads.cg;
import com.google.android.gms.internal.ads.AdFlags;
import com.google.android.gms.internal.ads.ms;
import com.google.android.gms.internal.ads.MediationAdapterCreator;
import com.bramerel.cut.erase.background.R;

import adconfig.AdRequestSettings;

import ads.AdsInitManager;
import ads.FeatureFlags;
import ads.InitTask;
import ads.MobileAdsService;
import ads.RequestConfigCall;
import ads.SettingsCallback;

import app.cutout.callbacks.SplashTimer;
import app.cutout.callbacks.SplashAdInitCallback;

import base.BaseActivity;
import dialog.ClosableDialog;
import base.SplashGate;

import concurrent.ExecutorHolder;

import consent.ConsentState;

import consentflow.ConsentUpdateListener;

import dispatch.DispatchCallback;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import logging.Logger;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import runnables.InitRunnable;

import tasks.TaskOptions;

public class SplashScreenActivity extends BaseActivity {

    public final SplashScreenActivity self = this;
    /**
     * Only initializeAds sets this, and nothing here resets it, so repeated resumes start ad
     * initialization at most once per activity instance.
     */
    public final AtomicBoolean initStarted = new AtomicBoolean(false);
    public InterstitialAd adManager;
    public ClosableDialog delegate;
    public TextView textView;
    public Button button;

    public static final int defaultState = 0x00000000;

    /**
     * Called when the activity is first created
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
    }

    @Override
    public final void onResume() {
        super.onResume();

        SplashGate splashGate = SplashGate.getInstance(this);
        // This listener receives the consent result, wrapped in both the update listener and the
        // failure listener below.
        DispatchCallback consentListener = new DispatchCallback(17, this);

        // Request a consent update on the loader's executor
        TaskOptions baseOptions = new TaskOptions();
        TaskOptions requestOptions = new TaskOptions(baseOptions);
        ConsentState consentState = (ConsentState) splashGate.consentInformation;
        ConsentUpdateListener updateListener = new ConsentUpdateListener(this, 4, consentListener);
        DispatchCallback failureListener = new DispatchCallback(15, consentListener);
        // The pending flag is set while holding the state's lock and before the runnable is
        // queued, so it is already true when the loader starts.
        synchronized (consentState.lock) {
            consentState.requestPending = true;
        }
        consentState.requestOptions = requestOptions;
        ExecutorHolder loader = consentState.loader;
        ((Executor) loader.executor).execute(new InitRunnable(loader, this, requestOptions, updateListener, failureListener, 3, 0));

        // Checked right after queuing, so this reads the gate's current answer rather than the
        // result of the update just requested.
        if (SplashGate.getInstance(this).canRequestAds()) {
            initializeAds();
        }
    }

    public final void initializeAds() {

        // getAndSet is atomic: only the first caller sees false and continues, and every later
        // call returns here.
        if (initStarted.getAndSet(true)) {
            return; // already initializing
        }

        // The timer starts before any early return below, so the splash timing runs whether the
        // callback is queued, fired at once or driven by this call.
        SplashTimer splashTimer = new SplashTimer(SplashScreenActivity.this);
        splashTimer.start();

        SplashAdInitCallback initCallback = new SplashAdInitCallback(this);
        AdsInitManager initManager = AdsInitManager.getInstance();

        // The manager's lock guards the initializing and initialized flags and the pending list,
        // so two callers cannot both begin initialization.
        synchronized (initManager.lock) {
            // Init already under way: the callback waits in pending and this call leaves the
            // service untouched.
            if (initManager.initializing) {
                ((ArrayList) initManager.pending).add(initCallback);
                return;
            }
            if (initManager.initialized) {
                // already initialized: notify immediately
                initManager.flushPending();
                initCallback.onReady();
                return;
            }
            // Setting the flag before leaving the lock makes any later caller take the queuing
            // branch above.
            initManager.initializing = true;
            ((ArrayList) initManager.pending).add(initCallback);
        }

        // A failure in the outer try is only logged; execution still reaches AdFlags.load and the init
        // dispatch below.
        synchronized (initManager.mutex) {
            try {
                // A RemoteException from prepare or the listener setters skips the rest of this
                // try, including the request configuration.
                initManager.prepare(this);

                ((MobileAdsService) initManager.service).setInitListener(new SettingsCallback(initManager));
                ((MobileAdsService) initManager.service).setAppListener(new MediationAdapterCreator());

                // Forward the request configuration only when either value differs from -1
                AdRequestSettings config = (AdRequestSettings) initManager.requestConfig;
                if (config.primaryTag != -1 || config.secondaryTag != -1) {
                    try {
                        ((MobileAdsService) initManager.service).setRequestConfiguration(new RequestConfigCall(config));
                    } catch (RemoteException e) {
                        // Only a warning; the failure to send the configuration does not stop
                        // initialization.
                        Logger.warn("Unable to set request configuration parcel.", e);
                    }
                }
            } catch (RemoteException e) {
                Logger.error("MobileAdsSettingManager initialization failed", e);
            }

            // Runs after the try block whether or not it failed.
            AdFlags.load(this);

            // Both background branches also require the INIT_ON_BG_THREAD flag; if neither applies, init runs
            // synchronously on this thread.
            if ((Boolean) cg.a.m() && (Boolean) FeatureFlags.instance.flags.get(AdFlags.INIT_ON_BG_THREAD)) {
                Logger.debug("Initializing on bg thread");
                // Besides the executor, the only difference from the next branch is the last
                // InitTask argument, 0 here and 1 there.
                ms.a.execute(new InitTask(initManager, this, 0));
            } else if ((Boolean) cg.b.m() && (Boolean) FeatureFlags.instance.flags.get(AdFlags.INIT_ON_BG_THREAD)) {
                ms.b.execute(new InitTask(initManager, this, 1));
            } else {
                Logger.debug("Initializing on calling thread");
                // Runs while still holding the manager's mutex, so the init completes before
                // initializeAds returns.
                initManager.initOnCallingThread(this);
            }
        }

    }


}
