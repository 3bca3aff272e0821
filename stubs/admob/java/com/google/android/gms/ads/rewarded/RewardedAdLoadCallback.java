// Stand-in for the AdMob SDK: the answer to RewardedAd.load. Here it is always onAdFailedToLoad,
// because no ad service exists.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {

    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
