// Stand-in for Firebase Analytics: it records the collection flag and sends nothing. There is one
// shared instance, so the context is not needed (the Kotlin accessor Firebase.analytics passes
// none).
package com.google.firebase.analytics;

import android.content.Context;
import androidx.annotation.Nullable;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private boolean collectionEnabled;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(@Nullable Context context) {
        return INSTANCE;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
