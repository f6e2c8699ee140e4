package com.google.android.gms.ads;

/** Stand-in for AdMob OnUserEarnedRewardListener: told when a rewarded ad grants its reward. */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(Object rewardItem);
}
