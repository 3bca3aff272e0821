/*
 * Keeps values as key-value pairs in one private SharedPreferences file. Overloaded get and set
 * operators for String, Int, Boolean and Long let callers write PrefUtils[key] = value and
 * PrefUtils[key, default]. The type of the value or default picks the overload, e.g.
 * PrefUtils[ASK_RATE_TIME, 0L] calls the Long getter. Every write and removal goes through apply.
 */
package com.belnevia.videomaker.effectsforpictures.utils

import android.content.Context
import android.content.SharedPreferences
import com.belnevia.videomaker.effectsforpictures.VideoEditorApplication

object PrefUtils {

    private const val PREF_NAME = "VIDEO_EDITOR_PREF"
    /**
     * The key strings, not the constant names, identify data on disk; DATA_EFFECT writes under
     * "DATA_VIDEO_EFFECT", so changing a string orphans what was saved before.
     */
    const val DATA_VIDEO_FRAME = "DATA_VIDEO_FRAME"
    const val DATA_EFFECT = "DATA_VIDEO_EFFECT"
    const val DATA_SOUND = "DATA_VIDEO_SOUND"
    const val DATA_FILTER = "DATA_VIDEO_FILTER"
    const val ASK_RATE_TIME = "ASK_RATE_TIME"

    // locate
    const val LOCATE_COUNTRY_SAVED = "LOCATE_COUNTRY_SAVED"
    const val LOCATE_LANGUAGE_SAVED = "LOCATE_LANGUAGE_SAVED"
    const val LOCATE_NAME_DISPLAY_SAVED = "LOCATE_NAME_DISPLAY_SAVED"
    const val LOCATE_DEFAULT_FIRST_HAD_SET = "LOCATE_DEFAULT_FIRST_HAD_SET"

    /**
     * This is read once, when the object is first used, from VideoEditorApplication.application.
     */
    private val prefs: SharedPreferences = VideoEditorApplication.application
        .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    // String
    operator fun set(key: String, value: String) {
        val editor = prefs.edit()
        editor.putString(key, value)
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        editor.apply()
    }

    operator fun get(key: String, defValue: String): String {
        // orEmpty turns a null from getString into an empty string, so callers always get a
        // non-null String.
        return prefs.getString(key, defValue).orEmpty()
    }

    // Int
    operator fun set(key: String, value: Int) {
        val editor = prefs.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    operator fun get(key: String, defValue: Int): Int {
        // Reading a key that was stored with a different type makes SharedPreferences throw
        // ClassCastException.
        return prefs.getInt(key, defValue)
    }

    // Boolean
    operator fun set(key: String, value: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    operator fun get(key: String, defValue: Boolean): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    // Long
    operator fun set(key: String, value: Long) {
        val editor = prefs.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    operator fun get(key: String, defValue: Long): Long {
        return prefs.getLong(key, defValue)
    }

    // Clear
    fun clearKey(key: String) {
        val editor = prefs.edit()
        editor.remove(key)
        editor.apply()
    }

    fun clearAllKey() {
        val editor = prefs.edit()
        // This removes every key in this preferences file, including the locale keys.
        editor.clear()
        editor.apply()
    }
}
