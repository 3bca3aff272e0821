// Stand-in for the Firebase Analytics Kotlin extensions: Firebase.analytics gives the one shared
// FirebaseAnalytics, which records its flag and sends nothing.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(null)
