// Stand-in for the Firebase Kotlin extensions: the receiver that the accessors such as
// Firebase.analytics hang on. It holds nothing.
package com.google.firebase.ktx

object Firebase
