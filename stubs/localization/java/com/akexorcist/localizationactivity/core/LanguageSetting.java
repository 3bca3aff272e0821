// Stand-in for the Localization Activity library (not served): keeps the app's chosen language in
// SharedPreferences.
package com.akexorcist.localizationactivity.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import androidx.annotation.Nullable;
import java.util.Locale;

public final class LanguageSetting {

    private static final String PREFERENCES = "localization_language";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_VARIANT = "variant";

    private LanguageSetting() {
    }

    /** The saved locale, or null when none was saved (or the context has no base yet). */
    @Nullable
    public static Locale getLanguage(Context context) {
        if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null) {
            return null;
        }
        SharedPreferences preferences = preferences(context);
        String language = preferences.getString(KEY_LANGUAGE, null);
        if (language == null) return null;
        return new Locale(language, preferences.getString(KEY_COUNTRY, ""), preferences.getString(KEY_VARIANT, ""));
    }

    public static void setLanguage(Context context, Locale locale) {
        // The parts are stored as they are, so the saved locale reads back equal to this one.
        preferences(context).edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .putString(KEY_VARIANT, locale.getVariant())
                .apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
