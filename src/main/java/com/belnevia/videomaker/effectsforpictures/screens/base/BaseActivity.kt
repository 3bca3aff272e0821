/*
 * Base class for data-bound screens that sets up per-app language, inflates the layout through
 * data binding, and manages banner, interstitial and rewarded ads. Each ad kind tries ad unit ids
 * in a fixed order, high tier then medium tier then the plain unit, moving down one step each time
 * a load fails. Subclasses supply the layout and the FFmpeg state, and react through open hooks
 * such as loadedFull, closeAdFull, onUserEarnedReward and agreeRateApp. Banners need getAdSize
 * before addAndShowBanner, and interstitials need initAdsFull before showInterstitial. A running
 * FFmpeg job is cancelled when the activity is destroyed.
 */
package com.belnevia.videomaker.effectsforpictures.screens.base

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.akexorcist.localizationactivity.core.LanguageSetting
import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate
import com.arthenica.mobileffmpeg.FFmpeg
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.databinding.RateUsDialogBinding
import com.belnevia.videomaker.effectsforpictures.entities.SessionEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.Date
import java.util.Locale

/**
 * B is the generated binding type for the layout returned by getLayoutResource.
 */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {
    /**
     * Assigned in onCreate, so reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataBinding: B
        protected set

    private var mInterstitialAd: InterstitialAd? = null
    private var mAdFullIsLoading: Boolean = false
    private var mAdRewardIsLoading: Boolean = false
    private var mRewardedAd: RewardedAd? = null
    /**
     * Holds the interstitial unit id currently being tried in the fallback chain. The load
     * callback and the reload in showInterstitial both read it, so a reload continues from the
     * current tier rather than starting again at the top.
     */
    private var typeAdsFull = ""
    /**
     * Set to true once the interstitial chain settles, whether an ad loaded or every fallback
     * failed, and nothing in this class sets it back to false.
     */
    var isLoadedAdsFull = false
    protected var openTime = Date().time

    abstract fun getLayoutResource(): Int

    /**
     * Built lazily on first use, with KotlinJsonAdapterFactory so SessionEntity is mapped through
     * Kotlin reflection.
     */
    val sessionAdapter: JsonAdapter<SessionEntity> by lazy { Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(SessionEntity::class.java) }

    private val localizationDelegate: LocalizationActivityDelegate by lazy {
        LocalizationActivityDelegate(this)
    }

    /**
     * Inflated once and reused, so the dialog below always shows this same view, with the activity
     * as its lifecycle owner.
     */
    private val rateUsDialogBinding: RateUsDialogBinding by lazy {
        RateUsDialogBinding.inflate(LayoutInflater.from(this)).apply {
            lifecycleOwner = this@BaseActivity
        }
    }

    /**
     * Created once on first access and tied to the activity lifecycle. Because noAutoDismiss is
     * set, each button must dismiss the dialog itself.
     */
    val rateUsDialog: MaterialDialog by lazy {
        MaterialDialog(this).apply {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            val activity = this@BaseActivity

            lifecycleOwner(activity)

            customView(view = activity.rateUsDialogBinding.root)
            cornerRadius(res = R.dimen._10dp)

            noAutoDismiss()
            cancelOnTouchOutside(true)

            rateUsDialogBinding.apply {
                // Choosing later both closes the dialog and finishes the activity.
                buttonLater.setOnClickListener {
                    dismiss()
                    activity.finish()
                }

                // Choosing rate now closes the dialog and hands off to the agreeRateApp hook,
                // which does nothing unless a subclass overrides it.
                buttonRateNow.setOnClickListener {
                    dismiss()

                    activity.agreeRateApp()
                }
            }

            onShow { }
            onDismiss { }
        }
    }
    private var initialLayoutComplete = false
    /**
     * Created in onCreate, once the activity's context is attached.
     */
    private var reviewManager: ReviewManager? = null

    /**
     * Var ads banner
     */
    private var adSizeBanner: AdSize? = null
    /**
     * The banner currently in the container. It is cleared when a load fails, and resume, pause
     * and destroy are forwarded to it only while it is set.
     */
    private var adView: AdView? = null

    /**
     * Read in onDestroy to decide whether a running FFmpeg job must be cancelled.
     */
    abstract val isFFmpegRunning: Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        // Activate before super.onCreate(savedInstanceState)
        localizationDelegate.onCreate()

        super.onCreate(savedInstanceState)

        reviewManager = ReviewManagerFactory.create(this)

        // Inflates the subclass layout as the content view and keeps its binding. Setting the
        // lifecycle owner lets LiveData used in binding expressions update the views.
        dataBinding = DataBindingUtil.setContentView(this, getLayoutResource())
        dataBinding.lifecycleOwner = this
    }

    override fun onResume() {
        // Activate before super.onResume()
        localizationDelegate.onResume(this)

        super.onResume()

        adView?.resume()
    }

    override fun onPause() {
        super.onPause()
        adView?.pause()
    }

    //  Load Banner ads
    fun getAdSize(layoutContainAds: FrameLayout) {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        // Reads the full display metrics to get the density and a fallback width.
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = layoutContainAds.width.toFloat()

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // Turns the pixel width into dp. For example, a container not yet laid out on a 1080 px
        // wide screen with density 2.625 gives 1080 / 2.625 = 411.4, stored as 411.
        val adWidth = (adWidthPixels / density).toInt()

        // Get adaptive ad size for setting on the ad view.
        adSizeBanner = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * Clears the container and adds a fresh AdView using the size from getAdSize; adSizeBanner
     * stays null until that method has run. On failure it calls itself again with the next tier,
     * and a unit id outside the three known ones gets no retry.
     */
    fun addAndShowBanner(layoutContainAds: FrameLayout, adsUnitId: String = getString(R.string.ads_banner_gia_cao)) {
        layoutContainAds.removeAllViews()

        Log.e("loadAdsBanner", "loadBanner>>adsUnitId  >>adsUnitId new: ${adsUnitId}")
        adView = AdView(this)
        adView?.apply {
            Log.e("loadAdsBanner", "loadBanner>>ADVIEW RUN")

            adUnitId = adsUnitId
            setAdSize(adSizeBanner)

            adListener = object : AdListener() {
                override fun onAdLoaded() {
                    Log.e("loadAdsBanner", "loadBanner>>onAdLoaded")
                    super.onAdLoaded()
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    super.onAdFailedToLoad(adError)
                    Log.e("loadAdsBanner", "loadBanner>>adsUnitId  >>onAdFailedToLoad>>po: ${adError.message}")
                    // Dropping the failed view here means the recursive call below sets adView to
                    // the new banner.
                    adView = null

                    // Each retry starts with removeAllViews, so the failed banner leaves the
                    // container before the next tier's view is added.
                    if (adsUnitId == getString(R.string.ads_banner_gia_cao)) {
                        addAndShowBanner(layoutContainAds, getString(R.string.ads_banner_gia_trung_binh))
                    } else if (adsUnitId == getString(R.string.ads_banner_gia_trung_binh)) {
                        addAndShowBanner(layoutContainAds, getString(R.string.ads_banner))
                    }
                }
            }

            // Start loading the ad in the background.
            loadAd(AdRequest.Builder().build())

            // The view is added straight away, before the load result arrives.
            layoutContainAds.addView(this)
        } ?: run {
            Log.e("loadads", "loadBanner>>ADVIEW null")
        }
    }
    // End Load Ads Banner


    ///////
    ///////  Load Ads Full
    //

    protected fun initAdsFull() {
        // Always restarts the chain at the high tier, so the field and the argument agree when the
        // first load is made.
        typeAdsFull = getString(R.string.ads_full_gia_cao)
        loadAdsFull(getString(R.string.ads_full_gia_cao))
    }
    private fun loadAdsFull(typeAdsFull: String) {
        Log.d("loadAdsFull", "init")

        // Returns early while an ad is held or a load is in flight, so repeated calls start at
        // most one request.
        if (mInterstitialAd != null || mAdFullIsLoading)
            return

        mAdFullIsLoading = true
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this, typeAdsFull, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d("loadAdsFull", "${adError.message} -- $typeAdsFull")
                mInterstitialAd = null
                mAdFullIsLoading = false
                var isLoadNextTypeAds = false

                // Matches on the field, not on the parameter. Full-screen units go high tier, then
                // medium tier, then ads_full. The ads_full_open units follow their own chain in
                // the same way.
                when (this@BaseActivity.typeAdsFull) {
                    getString(R.string.ads_full_gia_cao) -> {
                        this@BaseActivity.typeAdsFull = getString(R.string.ads_full_gia_trung_binh)
                        isLoadNextTypeAds = true
                    }

                    getString(R.string.ads_full_gia_trung_binh) -> {
                        this@BaseActivity.typeAdsFull = getString(R.string.ads_full)
                        isLoadNextTypeAds = true
                    }

                    getString(R.string.ads_full_open_gia_cao) -> {
                        this@BaseActivity.typeAdsFull = getString(R.string.ads_full_open_gia_trung_binh)
                        isLoadNextTypeAds = true
                    }

                    getString(R.string.ads_full_open_gia_trung_binh) -> {
                        this@BaseActivity.typeAdsFull = getString(R.string.ads_full_open)
                        isLoadNextTypeAds = true
                    }
                }

                // With no next tier, either after the last unit fails or when the field matches
                // none of the cases, the chain stops. It still reports completion through
                // loadedFull, so subclasses can go on without an ad.
                if (isLoadNextTypeAds)
                    loadAdsFull(this@BaseActivity.typeAdsFull)
                else {
                    isLoadedAdsFull = true
                    loadedFull()
                }
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.d("loadAdsFull", "Ad full was loaded.")
                mInterstitialAd = interstitialAd
                mAdFullIsLoading = false
                // Success and final failure both end here with isLoadedAdsFull true and the
                // loadedFull hook called.
                isLoadedAdsFull = true
                loadedFull()
            }
        })
    }

    open fun loadedFull() {}

    /**
     * If an ad is held, it is shown, and dismissal or a show failure clears it and calls
     * closeAdFull. If none is held, a load is started from the current tier and closeAdFull is
     * called at once, so the caller's flow never waits for an ad.
     */
    fun showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d("showInterstitial", "Ad was dismissed.")
                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    mInterstitialAd = null

                    closeAdFull()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d("showInterstitial", "Ad failed to show.")
                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    mInterstitialAd = null
                    closeAdFull()
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d("showInterstitial", "Ad showed fullscreen content.")
                }
            }

            mInterstitialAd?.show(this)
        } else {
            Log.d("showInterstitial", "Ad wasn't loaded.")
            if (!mAdFullIsLoading && mInterstitialAd == null) {
                // After the whole chain has failed, typeAdsFull still holds the last tier, so this
                // retries only that unit.
                loadAdsFull(typeAdsFull)
            }

            closeAdFull()
        }
    }

    open fun openedAdFull() {}
    open fun closeAdFull() {}

    ///////////////////////
    //////
    ////// Load reward
    //////
    ///////////////////////
    protected fun initRewardAds() {}

    /**
     * Uses the same guard and tier fallback as loadAdsFull, but the tier comes from the captured
     * unitId parameter. A failure on the last unit ends silently, with no hook called.
     */
    protected fun loadRewardAds(unitId: String = getString(R.string.rewarded_video_ad_unit_id_gia_cao)) {
        Log.d("loadAdsReward", "Ad was loaded. reward $unitId")
        if (mRewardedAd != null || mAdRewardIsLoading)
            return

        mAdRewardIsLoading = true
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(this, unitId, adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d("loadAdsReward", "Ad was loaded. reward failure${adError.message}")
                mAdRewardIsLoading = false
                mRewardedAd = null

                if (unitId == getString(R.string.rewarded_video_ad_unit_id_gia_cao))
                    loadRewardAds(getString(R.string.rewarded_video_ad_unit_id_gia_trung_binh))
                else if (unitId == getString(R.string.rewarded_video_ad_unit_id_gia_trung_binh))
                    loadRewardAds(getString(R.string.rewarded_video_ad_unit_id))
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                Log.d("loadAdsReward", "Ad was loaded. reward")
                mRewardedAd = rewardedAd
                mAdRewardIsLoading = false
            }
        })
    }

    /**
     * isHD is passed through unchanged to each hook so a subclass can tell which request the
     * reward belongs to.
     */
    protected fun showRewardAds(isHD: Boolean) {
        if (mRewardedAd != null) {
            mRewardedAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Log.d("TAG", "Ad was dismissed.")
                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    mRewardedAd = null

                    // The close hook runs before the next preload, and that preload starts again
                    // at the high-tier rewarded unit.
                    onRewardedAdClosed(isHD)
                    loadRewardAds()
                }

                // A show failure only clears the ad. No hook runs and no reload starts, so the
                // next showRewardAds call falls through to rewardAdsNotIsLoaded.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d("TAG", "Ad failed to show.")
                    // Don't forget to set the ad reference to null so you
                    // don't show the ad a second time.
                    mRewardedAd = null
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d("TAG", "Ad showed fullscreen content.")
                }
            }

            mRewardedAd?.show(this) {
                Log.d("TAG", "User earned the reward.")
                onUserEarnedReward(isHD)
            }
        } else {
            // No load is started here, so reloading is left to the subclass hook.
            rewardAdsNotIsLoaded(isHD)
        }
    }

    open fun onUserEarnedReward(isHD: Boolean) {}
    open fun onRewardedAdClosed(isHD: Boolean) {}
    open fun agreeRateApp() {}

    open fun rewardAdsNotIsLoaded(isHD: Boolean) {}

    override fun getApplicationContext(): Context {
        // The application context is passed through the localization delegate so it carries the
        // chosen language.
        return localizationDelegate.getApplicationContext(super.getApplicationContext())
    }

    override fun getResources(): Resources {
        // Every resource lookup goes through the private helper below, which applies the saved
        // language.
        return getResources(super.getResources())
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(attachBaseContextOthers(newBase))
    }

    private fun attachBaseContextOthers(newBase: Context): Context {
        // ViewPump wraps the base context first, and the localization delegate then wraps that
        // result.
        return localizationDelegate.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    fun setLanguage(language: String) {
        localizationDelegate.setLanguage(this, language)
    }

    fun setLanguage(language: String, country: String) {
        localizationDelegate.setLanguage(this, language, country)
    }

    fun setLanguage(locale: Locale) {
        localizationDelegate.setLanguage(this, locale)
    }

    /**
     * Read fresh from the delegate on each access, so it is not cached here.
     */
    val currentLanguage: Locale
        get() = localizationDelegate.getLanguage(this)

    // Applies the saved app language to the given resources
    private fun getResources(resources: Resources): Resources {
        // On API 26 and above, the saved locale is written into the existing configuration and set
        // as the default LocaleList, and the same Resources object is returned. When no language
        // is saved, the resources are returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LanguageSetting.getLanguage(this)?.let { locale ->
                val configuration: Configuration = resources.configuration
                configuration.setLocale(locale)
                val localeList = LocaleList(locale)
                if (!localeList.isEmpty) {
                    LocaleList.setDefault(localeList)
                    configuration.setLocales(localeList)
                }
            }
            return resources
        } else {
            // Below API 26, a new Resources object is built from the assets, the display metrics
            // and the edited configuration on every call.
            val configuration: Configuration = resources.configuration
            configuration.locale = LanguageSetting.getLanguage(this)
            return Resources(assets, resources.displayMetrics, configuration)
        }
    }

    override fun onDestroy() {
        // FFmpeg is cancelled only when the subclass reports a running job. Any exception is
        // logged so that banner cleanup and super.onDestroy still run.
        if (isFFmpegRunning) {
            try {
                FFmpeg.cancel()
            } catch (e: Exception) {
                Log.e(this::class.java.simpleName, "onDestroy", e)
            }
        }
        // Releases the banner before the activity is torn down.
        adView?.destroy()

        super.onDestroy()
    }

    /**
     * Resolves through the overridden resources, so the value is in pixels, rounded to a whole
     * size.
     */
    fun getDimen(dimenRes: Int): Int {
        return resources.getDimensionPixelSize(dimenRes)
    }

    /**
     * Goes through the localized resources, so the string follows the saved app language.
     */
    fun getStr(strRes: Int): String {
        return resources.getString(strRes)
    }

    /**
     * ContextCompat resolves the drawable against this activity's theme, and the result can be
     * null.
     */
    fun getDraw(drawRes: Int): Drawable? {
        return ContextCompat.getDrawable(this, drawRes)
    }
}
