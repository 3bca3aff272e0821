// Stand-in for the AdMob SDK: banner events. Here only onAdFailedToLoad is ever called, because
// no ad is ever served.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
