package com.google.android.gms.internal.ads;

import banner.BannerAd;

/** Stand-in for AdMob internals: supplier of a banner ad. */
public interface BannerAdSupplier {
    BannerAd getBannerAd();
}
