/*
 * Fetches four JSON catalogs (video frames, sounds, effects and filters) at startup, caches each
 * raw reply in PrefUtils, and after a fixed delay moves on to HomeActivity with an interstitial
 * ad. Each catalog goes through getData, which picks a primary URL from FFmpegCommandC and stores
 * the reply. It then test-parses the reply with a Moshi list adapter, and on a network error or
 * parse exception it calls itself once more for the backup URL. Navigation does not wait for these
 * requests: onResume posts a five-second timer, and the shared state field keeps any later timer
 * from opening HomeActivity again.
 */
package com.belnevia.videomaker.effectsforpictures.screens.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.belnevia.videomaker.effectsforpictures.GlideApp
import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.databinding.SplashActivityBinding
import com.belnevia.videomaker.effectsforpictures.entities.data.EffectModel
import com.belnevia.videomaker.effectsforpictures.entities.data.FilterModel
import com.belnevia.videomaker.effectsforpictures.entities.data.SoundModel
import com.belnevia.videomaker.effectsforpictures.entities.data.VideoFrameModel
import com.belnevia.videomaker.effectsforpictures.screens.base.BaseActivity
import com.belnevia.videomaker.effectsforpictures.screens.home.HomeActivity
import com.belnevia.videomaker.effectsforpictures.screens.home.MySingleton
import com.belnevia.videomaker.effectsforpictures.utils.PrefUtils
import com.belnevia.videomaker.effectsforpictures.utils.ffmpeg.FFmpegCommandC
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SplashActivity : BaseActivity<SplashActivityBinding>() {

    /**
     * Holds one of the companion constants; this class writes only REQUESTED_NOT_ANYTHING and
     * SHOWED_ADS, and compares it only with SHOWED_ADS.
     */
    private var state = 0

    /**
     * Each catalog has its own adapter, created with its own Moshi instance the first time that
     * catalog is parsed; the parameterized List type is needed because a plain List class carries
     * no element type at runtime.
     */
    private val videoFrameAdapter: JsonAdapter<List<VideoFrameModel>> by lazy {
        Moshi.Builder().build().adapter(
            Types.newParameterizedType(List::class.java, VideoFrameModel::class.java)
        )
    }

    private val soundAdapter: JsonAdapter<List<SoundModel>> by lazy {
        Moshi.Builder().build().adapter(
            Types.newParameterizedType(List::class.java, SoundModel::class.java)
        )
    }

    private val effectAdapter: JsonAdapter<List<EffectModel>> by lazy {
        Moshi.Builder().build().adapter(
            Types.newParameterizedType(List::class.java, EffectModel::class.java)
        )
    }

    private val filterAdapter: JsonAdapter<List<FilterModel>> by lazy {
        Moshi.Builder().build().adapter(
            Types.newParameterizedType(List::class.java, FilterModel::class.java)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument picks a catalog kind from HomeActivity.DATA_*: DATA_VIDEO_FRAME (1), or any
        // value not matched below, loads frames; DATA_SOUND (2) loads sounds; DATA_EFFECT (3) loads
        // effects; DATA_FILTER (4) loads filters.
        getData(HomeActivity.DATA_VIDEO_FRAME)
        getData(HomeActivity.DATA_SOUND)
        getData(HomeActivity.DATA_EFFECT)
        getData(HomeActivity.DATA_FILTER)
        // The background image loads through Glide while the four requests are still in flight.
        GlideApp.with(this@SplashActivity)
            .load(R.mipmap.ic_bg_splash)
            .into(dataBinding.imageBg)
    }

    private fun showAdsFullOpen() {
        // This is set before anything else, so a timer still pending from another onResume sees
        // SHOWED_ADS and skips.
        state = SHOWED_ADS
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
        showInterstitial()
    }

    /**
     * This override only adds a log line; in this class showAdsFullOpen is reached only from the
     * onResume timer.
     */
    override fun loadedFull() {
        super.loadedFull()
        Log.e("showAdsFullOpen", "showAdsFullOpen>>loadedFull....")
    }

    override fun onResume() {
        super.onResume()
        initAdsFull()
        // Every resume posts a new 5,000 ms task on the main thread. The state and isDestroyed
        // checks let at most one of these tasks navigate.
        Handler(Looper.getMainLooper()).postDelayed({
            Log.e("showAdsFullOpen", "showAdsFullOpen>>onResume>>2222")
            if (state != SHOWED_ADS && !isDestroyed) {
                Log.e("showAdsFullOpen", "showAdsFullOpen>>onResume>>2222>>show")
                showAdsFullOpen()
            }
        }, 5000)
    }

    override fun onDestroy() {
        // Once the activity is destroyed, a pending timer is stopped by the isDestroyed check, not
        // by this value.
        state = REQUESTED_NOT_ANYTHING
        super.onDestroy()
    }

    /**
     * isFailed selects the backup URL. failedUrl is the URL that has just failed.
     */
    private fun getData(
        typeGetData: Int,
        isFailed: Boolean = false,
        failedUrl: String? = ""
    ) {
        // For example, DATA_SOUND with isFailed false gives getSoundUrl(); after that request
        // fails, the retry call passes isFailed true and so gets getSoundUrlBackup().
        val url = when (typeGetData) {
            HomeActivity.DATA_EFFECT -> {
                if (isFailed) {
                    FFmpegCommandC.getEffectUrlBackup()
                } else {
                    FFmpegCommandC.getEffectUrl()
                }
            }
            HomeActivity.DATA_SOUND -> {
                if (isFailed) {
                    FFmpegCommandC.getSoundUrlBackup()
                } else {
                    FFmpegCommandC.getSoundUrl()
                }
            }
            HomeActivity.DATA_FILTER -> {
                if (isFailed) {
                    FFmpegCommandC.getFilterUrlBackup()
                } else {
                    FFmpegCommandC.getFilterUrl()
                }
            }
            else -> {
                if (isFailed) {
                    FFmpegCommandC.getFrameVideoUrlBackup()
                } else {
                    FFmpegCommandC.getFrameVideoUrl()
                }
            }
        }
        // Ends the fallback chain. A failed backup request calls again with failedUrl equal to the
        // backup URL, so each catalog gets at most one primary and one backup attempt. If the
        // backup equals the primary, there is no backup attempt at all.
        if (url == failedUrl) return
        Log.e("getData", "getData>>url: $url")
        val request = StringRequest(
            Request.Method.GET, url,
            Response.Listener { response: String? ->
                if (response == null || response.isEmpty()) {
                    return@Listener
                }
                // The raw text is saved before it is parsed, so a reply that then fails to parse
                // still replaces the stored catalog unless a backup reply overwrites it.
                when (typeGetData) {
                    HomeActivity.DATA_SOUND -> PrefUtils[PrefUtils.DATA_SOUND] = response
                    HomeActivity.DATA_EFFECT -> PrefUtils[PrefUtils.DATA_EFFECT] = response
                    HomeActivity.DATA_FILTER -> PrefUtils[PrefUtils.DATA_FILTER] = response
                    else -> PrefUtils[PrefUtils.DATA_VIDEO_FRAME] = response
                }
                try {
                    // Parsing reads the text back from PrefUtils and serves as a check: the list
                    // is only counted in the log, and any exception moves on to the backup URL.
                    when (typeGetData) {
                        HomeActivity.DATA_SOUND -> {
                            soundAdapter.fromJson(PrefUtils[PrefUtils.DATA_SOUND, ""])
                                .also {
                                    Log.e("getData", "getData>>DATA_SOUND>>data: ${it?.size ?: 0}")
                                }
                        }
                        HomeActivity.DATA_EFFECT -> {
                            effectAdapter.fromJson(PrefUtils[PrefUtils.DATA_EFFECT, ""])
                                .also {
                                    Log.e("getData", "getData>>DATA_EFFECT>>data: ${it?.size ?: 0}")
                                }
                        }
                        HomeActivity.DATA_FILTER -> {
                            filterAdapter.fromJson(PrefUtils[PrefUtils.DATA_FILTER, ""])
                                .also {
                                    Log.e("getData", "getData>>DATA_FILTER>>data: ${it?.size ?: 0}")
                                }
                        }
                        else -> {
                            videoFrameAdapter.fromJson(PrefUtils[PrefUtils.DATA_VIDEO_FRAME, ""])
                                .also {
                                    Log.e("getData", "getData>>videoframe>>data: ${it?.size ?: 0}")
                                }
                        }
                    }
                    Log.e("getData", "getData>>url: $url--successed")
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("getData", "getData>>url: $url--Exception failed")
                    // A parse failure takes the same fallback path as a network error, passing
                    // this URL as failedUrl.
                    getData(
                        typeGetData = typeGetData,
                        isFailed = true,
                        failedUrl = url
                    )
                }
            },
            Response.ErrorListener { error: VolleyError? ->
                Log.e("getData", "getData>>url: $url--ErrorListener failed")
                // Called when Volley gives up on the request, after its own retry where one
                // applies; it reuses the fallback path with this URL as failedUrl.
                getData(
                    typeGetData = typeGetData,
                    isFailed = true,
                    failedUrl = url
                )
            })
        // set timeout and reTry
        request.retryPolicy = DefaultRetryPolicy(
            20_000,  //time out
            1,  // max retries
            1f
        )
        // The retry policy must be set before the request is queued. With a 20,000 ms timeout, one
        // retry and multiplier 1f, Volley gives the retry 40,000 ms, so a URL that never answers
        // can take about a minute before the backup is tried.
        MySingleton.getInstance(this).addToRequestQueue(request)
    }

    override fun getLayoutResource(): Int = R.layout.splash_activity

    override val isFFmpegRunning: Boolean = false

    companion object {
        const val REQUESTED_NOT_ANYTHING = 0
        const val REQUESTED_PERMISSION_LOADED_ADS = 2
        const val REQUESTED_PERMISSION_NOT_LOAD_ADS = 3
        const val SHOWED_ADS = 4
        const val REQUESTED_PERMISSION_NOT_LOAD_ADS_BUT_OVER_5_SECOND = 5
    }
}
