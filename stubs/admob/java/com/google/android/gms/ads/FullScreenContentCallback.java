// Stand-in for the AdMob SDK: events of a full-screen ad. No full-screen ad ever loads here, so
// at most onAdFailedToShowFullScreenContent is called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
