package com.belnevia.videomaker.effectsforpictures

import android.content.Context
import android.content.res.Resources
import android.os.Build
import java.util.Locale

/**
 * The device's own language. The activities' resources carry the language chosen in the app, so
 * this reads the system configuration instead.
 */
@Suppress("UNUSED_PARAMETER", "DEPRECATION")
fun getCurrentLocale(context: Context): Locale {
    val configuration = Resources.getSystem().configuration
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) configuration.locales[0] else configuration.locale
}
