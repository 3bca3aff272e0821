// Stand-in for the AdMob SDK: the error every load reports here, since no ad service exists.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
