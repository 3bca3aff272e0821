// Stand-in for the Localization Activity library (not served): a small working replacement that
// lets an activity use the language saved by LanguageSetting. attachBaseContext gives the
// activity resources in the saved locale; setLanguage saves a locale and recreates the activity
// when it is not the one the activity was created with; onResume recreates the activity when the
// saved locale changed meanwhile.
package com.akexorcist.localizationactivity.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import java.util.Locale;

public class LocalizationActivityDelegate {

    private final Activity activity;
    private Locale createdLocale;
    private Context localizedApplicationContext;

    public LocalizationActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    /** Call before super.onCreate: notes the locale the activity is created with. */
    public void onCreate() {
        createdLocale = localeInUse(activity);
    }

    /** Call before super.onResume: recreates the activity if the saved locale changed since. */
    public void onResume(Context context) {
        Locale saved = LanguageSetting.getLanguage(context);
        if (saved != null && !saved.equals(createdLocale)) {
            activity.recreate();
        }
    }

    /** The context to attach: newBase itself, with resources in the saved locale if there is one. */
    public Context attachBaseContext(Context newBase) {
        Locale saved = LanguageSetting.getLanguage(newBase);
        if (saved == null || saved.equals(localeInUse(newBase))) return newBase;
        return new LocalizedContext(newBase, saved);
    }

    /** The application context, with resources in the saved locale if there is one. */
    public Context getApplicationContext(Context applicationContext) {
        Locale saved = LanguageSetting.getLanguage(applicationContext);
        if (saved == null || saved.equals(localeInUse(applicationContext))) return applicationContext;
        Context cached = localizedApplicationContext;
        if (cached == null || ((LocalizedContext) cached).getBaseContext() != applicationContext
                || !saved.equals(localeInUse(cached))) {
            cached = new LocalizedContext(applicationContext, saved);
            localizedApplicationContext = cached;
        }
        return cached;
    }

    public void setLanguage(Context context, String language) {
        setLanguage(context, new Locale(language));
    }

    public void setLanguage(Context context, String language, String country) {
        setLanguage(context, new Locale(language, country));
    }

    /**
     * Saves the locale; the activity is recreated when it differs from the one it was created
     * with. (Its resources cannot tell: BaseActivity.getResources applies the saved locale at once.)
     */
    public void setLanguage(Context context, Locale locale) {
        Locale current = createdLocale != null ? createdLocale : localeInUse(activity);
        LanguageSetting.setLanguage(context, locale);
        if (!locale.equals(current)) {
            // Noted as current, so a following onResume does not ask for a second recreation.
            createdLocale = locale;
            activity.recreate();
        }
    }

    /** The saved locale, or the default one when none was saved. */
    public Locale getLanguage(Context context) {
        Locale saved = LanguageSetting.getLanguage(context);
        return saved != null ? saved : Locale.getDefault();
    }

    @SuppressWarnings("deprecation")
    private static Locale localeInUse(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    /**
     * Keeps the wrapped context (and so any wrapper inside it, such as ViewPump's) and only swaps
     * its resources for ones whose configuration uses the given locale.
     */
    private static final class LocalizedContext extends ContextWrapper {

        private final Resources resources;

        LocalizedContext(Context base, Locale locale) {
            super(base);
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(locale);
            resources = base.createConfigurationContext(configuration).getResources();
        }

        @Override
        public Resources getResources() {
            return resources;
        }
    }
}
