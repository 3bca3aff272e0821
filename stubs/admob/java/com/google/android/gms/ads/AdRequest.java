// Stand-in for the AdMob SDK: an ad request. It carries nothing, because no ad service exists
// here and every load fails.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        /** Accepted and ignored: there are no ads, test or real. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
