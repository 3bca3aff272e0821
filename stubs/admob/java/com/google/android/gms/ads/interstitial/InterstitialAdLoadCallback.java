// Stand-in for the AdMob SDK: the answer to InterstitialAd.load. Here it is always
// onAdFailedToLoad, because no ad service exists.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
