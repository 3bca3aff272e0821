/*
 * Runs process-wide setup when the app starts: it publishes the application context through a
 * static field, enables crash and analytics collection, configures and starts the mobile ads SDK,
 * and installs a default font for inflated views. attachBaseContext runs before onCreate, so
 * MultiDex is installed before any of this setup.
 */
package com.belnevia.videomaker.effectsforpictures

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.StrictMode
import androidx.multidex.MultiDex
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

class VideoEditorApplication : Application() {

    companion object {
        @JvmField
        val TAG: String = VideoEditorApplication::class.java.simpleName
        @JvmStatic
        lateinit var application: Context
    }

    override fun onCreate() {
        super.onCreate()
        VideoEditorApplication.application = this

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // A failure here is only logged, so the rest of startup still runs.
        try {
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A builder with no detections replaces the VM policy with one that checks and
            // penalizes nothing.
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
        }

        // This is set before initialize, so ad requests from the listed devices are served as test
        // ads.
        val requestConfiguration = RequestConfiguration.Builder()
                .setTestDeviceIds(listOf("9F0F323F4729B230DAC96E9AC742BBA4"
                ,"447AB6F76E5B2EF7E739E81093025342"
                , "1A9D0D4F76166C07498665D619F2D409"
                ,"E3916A71F3D22D7B7114B43104F8FCD4"
                ,"37B7C8C318D41B36D1B2D9B60B1EF68B"
                ))
                .build()
        MobileAds.setRequestConfiguration(requestConfiguration)

        // Start GoogleAdMob SDK initialization
        MobileAds.initialize(this)

        // Views inflated through a ViewPump-wrapped context default to Rubik Regular; a view's
        // fontPath attribute overrides it.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Rubik-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build())
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

}
