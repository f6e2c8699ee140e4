package com.bramerel.cut.erase.background.Utils;

import com.bramerel.cut.erase.background.activity.MainActivity;
import com.bramerel.cut.erase.background.activity.SplashScreenActivity;

import adload.LoadCallback;
import adrequest.LoadFailure;
import app.tasks.AdManager;
import com.google.android.gms.ads.interstitial.InterstitialAd;

// kind selects which owner receives (or loses) the loaded ad
public final class TargetBinder extends LoadCallback
{
   /**
    * kind 0 targets an AdManager, 1 a MainActivity, and any other value a SplashScreenActivity. The
    * target must be of that type or the casts throw.
    */
   public final int kind;
   public final Object target;

   public TargetBinder(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onAdFailedToLoad(LoadFailure error) {
      // A failed load clears the owner's ad field, so no earlier ad stays referenced.
      switch(this.kind) {
      case 0:
         ((AdManager)this.target).loadedAd = null;
         break;
      case 1:
         MainActivity mainActivity = (MainActivity)this.target;
         mainActivity.interstitialAd = null;
         break;
      default:
         ((SplashScreenActivity)this.target).adManager = null;
      }

   }

   @Override
   public final void onAdLoaded(Object ad) {
      // Every kind hands the result to attach, so the result must be an InterstitialAd.
      switch(this.kind) {
      case 0:
         this.attach((InterstitialAd)ad);
         break;
      case 1:
         this.attach((InterstitialAd)ad);
         break;
      default:
         this.attach((InterstitialAd)ad);
      }

   }

   public final void attach(InterstitialAd ad) {
      switch(this.kind) {
      case 0:
         ((AdManager)this.target).loadedAd = ad;
         // The callback carries the same kind, so its events reach the same owner.
         ad.setFullScreenContentCallback(new AdEventCallback(0, this));
         break;
      case 1:
         MainActivity mainActivity = (MainActivity)this.target;
         mainActivity.interstitialAd = ad;
         ad.setFullScreenContentCallback(new AdEventCallback(1, this));
         break;
      default:
         SplashScreenActivity splashActivity = (SplashScreenActivity)this.target;
         splashActivity.adManager = ad;
         ad.setFullScreenContentCallback(new AdEventCallback(2, this));
      }

   }
}
