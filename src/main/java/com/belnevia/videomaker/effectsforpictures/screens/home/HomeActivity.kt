/*
 * Runs the home screen, which offers a language setting, horizontal lists of saved and draft
 * items, and three buttons that open a multi-image picker for portrait, landscape or square
 * output. Each picker button and each "more" link first goes through a storage-permission request
 * that disables the tapped view until its block runs. Picker results come back through
 * onActivityResult, which turns the chosen images into a SessionEntity and moves to the
 * drag-and-drop screen. The saved and draft lists reload on every onResume. The language dialog is
 * built lazily on first use and writes PrefUtils keys that onCreate reads again on the next
 * launch.
 */
package com.belnevia.videomaker.effectsforpictures.screens.home

import android.Manifest
import android.animation.Animator
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.databinding.ChangeLanguageDialogBinding
import com.belnevia.videomaker.effectsforpictures.databinding.HomeActivityBinding
import com.belnevia.videomaker.effectsforpictures.entities.LanguageEntity
import com.belnevia.videomaker.effectsforpictures.entities.MediaEntity
import com.belnevia.videomaker.effectsforpictures.entities.SessionEntity
import com.belnevia.videomaker.effectsforpictures.getCurrentLocale
import com.belnevia.videomaker.effectsforpictures.screens.base.BaseActivity
import com.belnevia.videomaker.effectsforpictures.screens.home.adapter.ChangeLanguageAdapter
import com.belnevia.videomaker.effectsforpictures.screens.home.adapter.HomeDraftAdapter
import com.belnevia.videomaker.effectsforpictures.screens.home.adapter.HomeSavedAdapter
import com.belnevia.videomaker.effectsforpictures.utils.Glide4Engine
import com.belnevia.videomaker.effectsforpictures.utils.ImageExtension
import com.belnevia.videomaker.effectsforpictures.utils.PrefUtils
import com.belnevia.videomaker.effectsforpictures.utils.REQUEST_GALLERY
import com.belnevia.videomaker.effectsforpictures.utils.ffmpeg.FFmpegCommandGenerator
import com.belnevia.videomaker.effectsforpictures.utils.navigateDragDropActivity
import com.belnevia.videomaker.effectsforpictures.utils.navigateMyDraftActivity
import com.belnevia.videomaker.effectsforpictures.utils.navigateMySavedActivity
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.Matisse
import java.io.File
import java.util.Date
import kotlinx.coroutines.async

class HomeActivity : BaseActivity<HomeActivityBinding>(),
    HomeSavedAdapter.OnClickSavedItemListener,
    HomeDraftAdapter.OnClickDraftItemListener {

    /**
     * Nullable but set in onCreate; askRate force-unwraps it because Back can only be pressed
     * after onCreate has run.
     */
    private var reviewManager: ReviewManager? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Created in onCreate before any listener can open the dialog; the lazy changeLanguageDialog
     * reads it, so its first access must come after that assignment.
     */
    lateinit var changeLanguageAdapter: ChangeLanguageAdapter

    /**
     * Both adapters receive this activity as their click listener, which routes item taps to
     * onClickSavedItem and onClickDraftItem below.
     */
    private val savedAdapter: HomeSavedAdapter by lazy { HomeSavedAdapter(this) }
    private val draftAdapter: HomeDraftAdapter by lazy { HomeDraftAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize Firebase Analytics
        firebaseAnalytics = Firebase.analytics
        // Stored in milliseconds; onBackPressed subtracts it from the current time to check how
        // long the screen has been open.
        openTime = Date().time

        reviewManager = ReviewManagerFactory.create(this)
        // A stored display name is shown only when it is non-empty and not the literal "Default";
        // both of those cases fall back to the system-language text.
        if (PrefUtils.get(PrefUtils.LOCATE_NAME_DISPLAY_SAVED, "").isNotEmpty()
            && PrefUtils.get(PrefUtils.LOCATE_NAME_DISPLAY_SAVED, "") != "Default"
        ) {
            dataBinding.textLanguageSelected.text =
                getString(
                    R.string.language_selected,
                    PrefUtils.get(PrefUtils.LOCATE_NAME_DISPLAY_SAVED, "")
                )
        } else {
            dataBinding.textLanguageSelected.text =
                getString(R.string.You_are_using_the_system_language)
        }

        // Runs only on a launch with no saved language code and no first-run flag, so the device
        // locale is applied at most once through this path.
        if (PrefUtils.get(PrefUtils.LOCATE_LANGUAGE_SAVED, "").isNullOrEmpty()
            && !PrefUtils.get(PrefUtils.LOCATE_DEFAULT_FIRST_HAD_SET, false)
        ) {
            // The flag is written before setLanguage is called, so this branch is skipped on every
            // later launch even if no language is ever saved.
            PrefUtils.set(PrefUtils.LOCATE_DEFAULT_FIRST_HAD_SET, true)
            setLanguage(
                getCurrentLocale(this)
            )
        }


        changeLanguageAdapter = ChangeLanguageAdapter()

        dataBinding.run {

            getAdSize(adViewContainer)
            addAndShowBanner(adViewContainer)

            layoutChangeLanguage.setOnClickListener {
                // The dialog is a single lazily built instance, so this check keeps a second tap
                // from calling show on it while it is already open.
                if (!changeLanguageDialog.isShowing)
                    changeLanguageDialog.show()
            }

            rcvSaved.run {
                layoutManager = LinearLayoutManager(this@HomeActivity, LinearLayoutManager.HORIZONTAL, false)
                isNestedScrollingEnabled = true
                // A new decoration instance per list; each one only adds outer margins to the
                // first and last items of its own list.
                addItemDecoration(LeftRightMarginDecoration())
                adapter = savedAdapter
            }

            rcvDraft.run {
                layoutManager = LinearLayoutManager(this@HomeActivity, LinearLayoutManager.HORIZONTAL, false)
                isNestedScrollingEnabled = true
                addItemDecoration(LeftRightMarginDecoration())
                adapter = draftAdapter
            }

            llSelectPic360x640.setOnClickListener {
                requestPermissionReadWrite(it) {
                    // requestPermissionReadWrite made the view unclickable before asking; the
                    // block has to turn it back on, or the button stays dead after the first tap.
                    it.isClickable = true

                    // Written to the shared generator object before the picker opens, so it holds
                    // the ratio of whichever button was pressed last when the result returns.
                    FFmpegCommandGenerator.ratioEditorMode = FFmpegCommandGenerator.RatioEditorMode.PORTRAIT
                    // Up to 25 images, counted in pick order and shown four per row; all three
                    // picker buttons use the same settings and differ only in the ratio mode set
                    // above.
                    Matisse.from(this@HomeActivity)
                        .choose(MimeType.ofImage(), false)
                        .countable(true)
                        .maxSelectable(25)
                        .spanCount(4)
                        .theme(R.style.Matisse_Dracula)
                        .thumbnailScale(0.45f)
                        .imageEngine(Glide4Engine())
                        .forResult(REQUEST_GALLERY)
                }
            }

            llSelectPic640x360.setOnClickListener {
                requestPermissionReadWrite(it) {
                    it.isClickable = true

                    FFmpegCommandGenerator.ratioEditorMode = FFmpegCommandGenerator.RatioEditorMode.LANDSCAPE
                    Matisse.from(this@HomeActivity)
                        .choose(MimeType.ofImage(), false)
                        .countable(true)
                        .maxSelectable(25)
                        .spanCount(4)
                        .theme(R.style.Matisse_Dracula)
                        .thumbnailScale(0.45f)
                        .imageEngine(Glide4Engine())
                        .forResult(REQUEST_GALLERY)
                }
            }

            llSelectPic480x480.setOnClickListener {
                requestPermissionReadWrite(it) {
                    it.isClickable = true

                    FFmpegCommandGenerator.ratioEditorMode = FFmpegCommandGenerator.RatioEditorMode.SQUARE
                    Matisse.from(this@HomeActivity)
                        .choose(MimeType.ofImage(), false)
                        .countable(true)
                        .maxSelectable(25)
                        .spanCount(4)
                        .theme(R.style.Matisse_Dracula)
                        .thumbnailScale(0.45f)
                        .imageEngine(Glide4Engine())
                        .forResult(REQUEST_GALLERY)
                }
            }

            // Uses the same disable-and-re-enable permission gate as the picker buttons before
            // opening the full saved list.
            textMoreSaved.setOnClickListener {
                requestPermissionReadWrite(it) {
                    it.isClickable = true
                    navigateMySavedActivity()
                }
            }

            textMoreDraft.setOnClickListener {
                requestPermissionReadWrite(it) {
                    it.isClickable = true
                    navigateMyDraftActivity()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        initAdsFull()
        lifecycleScope.launchWhenResumed {
            // Both loads start together inside the resumed-scope coroutine, and both are awaited
            // before either adapter changes, so the two lists update in the same step.
            val deferredSavedList = async { loadSavedFiles() }
            val deferredDraftList = async { loadDraftFiles() }

            val savedList = deferredSavedList.await()
            val draftList = deferredDraftList.await()

            // swapData runs on each resume, so items saved or drafted on other screens appear when
            // the user comes back here.
            savedAdapter.swapData(savedList)
            draftAdapter.swapData(draftList)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled picks and any other request code fall through without effect.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Every picker button launches with request code REQUEST_GALLERY, so this single
                // branch handles results from all of them.
                REQUEST_GALLERY -> {
                    // A single timestamp is shared by the session id and every item's createdTime,
                    // which ties all items of one pick to one session.
                    val timeId = System.currentTimeMillis()
                    // Each URI is turned into a file path, and its index is appended to the
                    // timestamp, so a timestamp of 1000 with three picks gives "1000_0", "1000_1"
                    // and "1000_2".
                    val listMedia: List<MediaEntity>? = Matisse.obtainResult(data)
                        ?.map { ImageExtension.getRealPathFromURI(this, it) }
                        ?.mapIndexed { index, path ->
                            MediaEntity(
                                path,
                                createdTime = "${timeId}_$index"
                            )
                        }
                    // A null intent, a null result or an empty selection leaves listMedia null or
                    // empty, and nothing further happens.
                    if (!listMedia.isNullOrEmpty()) {
                        val session = SessionEntity(
                            timeId,
                            listMedia
                        )
                        // Called before navigation, so the session passed on has already had
                        // storageRatioMode applied.
                        session.storageRatioMode()
                        navigateDragDropActivity(
                            session
                        )
                        // Called after the navigation intent has been issued.
                        showInterstitial()
                    }
                }
            }
        }
    }

    /**
     * Adds outer margins only at the list ends: with three items, position 0 gets a left margin,
     * position 2 a right one and position 1 neither, while a single item gets both.
     */
    private inner class LeftRightMarginDecoration(
        private val space: Int = getDimen(R.dimen._5dp)
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)

            // Views that are not bound to an adapter position at that moment, for example during
            // removal, get no offset.
            if (position == RecyclerView.NO_POSITION) return

            if (position == 0) outRect.left = space
            if (position == state.itemCount - 1) outRect.right = space
        }
    }

    override fun getLayoutResource() = R.layout.home_activity

    /**
     * Fixed at false for this screen, since nothing here runs FFmpeg.
     */
    override val isFFmpegRunning = false

    /**
     * Makes the view unclickable right away so repeated taps cannot start several permission
     * requests; clickability comes back either inside block or in the catch below.
     */
    private fun requestPermissionReadWrite(view: View, block: () -> Unit) {
        view.isClickable = false
        try {
            lifecycleScope.launchWhenCreated {
                requestReadWritePermissionAndEnable(
                    permissions = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    block = block,
                    view = view
                )
            }
        } catch (e: Exception) {
            view.isClickable = true
            Log.e(javaClass.simpleName, "", e)
        }
    }

    /**
     * Same permission request without a view to disable, so block is handed over without any
     * clickability handling.
     */
    private fun requestPermissionReadWrite(block: () -> Unit) {
        try {
            lifecycleScope.launchWhenCreated {
                requestReadWritePermission(
                    permissions = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    block = block
                )
            }
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, "", e)
        }
    }

    /**
     * Built on first access, which is the first tap on the language row; the binding and its
     * listeners are then reused for every later show.
     */
    private val changeLanguageDialog: MaterialDialog by lazy {
        val binding = ChangeLanguageDialogBinding.inflate(LayoutInflater.from(this))

        binding.lifecycleOwner = this

        MaterialDialog(this).apply {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

            lifecycleOwner(this@HomeActivity)
            customView(view = binding.root)
            // With auto-dismiss off, the dialog closes only through the explicit dismiss calls in
            // the close and change-language handlers.
            noAutoDismiss()
            hide()
            dismiss()

            // Set adapter
            changeLanguageAdapter.swapData(LanguageEntity.language)

            for (positionLanguage in 0 until changeLanguageAdapter.itemCount) {
                if (changeLanguageAdapter.isSelectedPosition(
                        positionLanguage
                    )
                ) break
            }

            binding.listLanguages.run {
                layoutManager = LinearLayoutManager(this@HomeActivity)
                // With no item animator, selection changes redraw rows without change animations.
                itemAnimator = null

                addItemDecoration(LanguageItemDecoration(this@HomeActivity))

                adapter = changeLanguageAdapter
            }

            // Set listener
            binding.editSearch.addTextChangedListener(
                LanguageSearchWatcher(this@HomeActivity)
            )

            binding.buttonClose.setOnClickListener {
                dismiss()
            }

            // Applies the selected entry: the display name is saved and shown first, the dialog
            // closes, and then locale prefs and setLanguage are chosen by whether the entry has a
            // country.
            binding.textChangeLanguage.setOnClickListener {
                val language =
                    changeLanguageAdapter.getSelectedLanguage()
                // A null selection stores an empty name, which the onCreate check reads as "use
                // the system language" on the next launch.
                PrefUtils.set(
                    PrefUtils.LOCATE_NAME_DISPLAY_SAVED,
                    language?.langName.orEmpty()
                )

                dataBinding.textLanguageSelected.text =
                    getString(R.string.language_selected, language?.langName)

                dismiss()

                // An entry with a country, for example langLocate "pt" and country "BR", stores
                // both values and calls setLanguage("pt", "BR").
                when (language?.country.orEmpty().isNotEmpty()) {

                    true -> {
                        PrefUtils.set(
                            PrefUtils.LOCATE_LANGUAGE_SAVED,
                            language?.langLocate.orEmpty()
                        )

                        PrefUtils.set(
                            PrefUtils.LOCATE_COUNTRY_SAVED,
                            language?.country.orEmpty()
                        )

                        setLanguage(
                            language?.langLocate ?: "en",
                            language?.country.orEmpty()
                        )
                    }
                    false -> {
                        // Entries with no country branch on their locale code; the "default" entry
                        // writes no language or country prefs and follows the device locale
                        // instead.
                        when (language?.langLocate ?: "en") {
                            "default" -> {
                                val currentLocale =
                                    getCurrentLocale(this@HomeActivity)

                                // The device locale's country is passed only when it is non-empty;
                                // otherwise only its language code is used.
                                when (currentLocale.country.isNotEmpty()) {
                                    true -> setLanguage(
                                        currentLocale.language,
                                        currentLocale.country
                                    )
                                    false -> setLanguage(currentLocale.language)
                                }
                            }
                            else -> {
                                // A language-only entry such as "fr" stores "fr", clears any saved
                                // country and calls setLanguage("fr").
                                PrefUtils.set(
                                    PrefUtils.LOCATE_LANGUAGE_SAVED,
                                    language?.langLocate.orEmpty()
                                )

                                PrefUtils.set(
                                    PrefUtils.LOCATE_COUNTRY_SAVED,
                                    ""
                                )

                                setLanguage(
                                    language?.langLocate ?: "en"
                                )
                            }
                        }
                    }
                }
            }

            onShow {
                binding.run {
                    // The dialog is reused, so the listener of an earlier show is dropped first.
                    animHomeDialog.removeAllAnimatorListeners()
                    animHomeDialog.addAnimatorListener(
                        object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator?) {}
                            // When the animation ends, the view is hidden so it plays once per
                            // show; the listener reset above stops earlier shows from adding
                            // duplicate callbacks.
                            override fun onAnimationEnd(animation: Animator?) {
                                animHomeDialog.enableMergePathsForKitKatAndAbove(true)
                                animHomeDialog.isVisible = false
                            }
                            override fun onAnimationCancel(animation: Animator?) {}
                            override fun onAnimationStart(animation: Animator?) {}
                        }
                    )
                }
            }

            onDismiss {
            }
        }
    }

    /**
     * Back either closes the screen at once or goes through askRate, which calls finish itself
     * when the review flow ends.
     */
    override fun onBackPressed() {
        val timeCurrent = Date().time
        val askTime = PrefUtils.get(PrefUtils.ASK_RATE_TIME, 0L)
        Log.e("onBackPressed", "showask rate $askTime")
        // Both limits must be met: at least 60000 ms (one minute) since onCreate and at least
        // 864000000 ms (ten days) since the last recorded ask. With the default askTime of 0 the
        // second check always passes, so only the one-minute rule applies until a flow has run.
        if (timeCurrent - openTime >= 60000L && (timeCurrent - askTime >= 864000000L)) {
            askRate()
        } else {
            finish()
        }
    }

    /**
     * The time is stored only after a review flow was actually launched; if requesting the review
     * info fails, the screen closes without storing it, so the next qualifying Back press asks
     * again.
     */
    private fun askRate() {
        Log.e("openTime", "openTime askRate")
        // reviewManager is created in onCreate, before any Back press can reach this point.
        val request = reviewManager!!.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                // The review info from the completed request is needed to launch the flow, which
                // is why the launch is nested inside the first listener.
                val flow = reviewManager!!.launchReviewFlow(this@HomeActivity, reviewInfo)
                flow.addOnCompleteListener {
                    // The flow has finished; remember the time and close regardless of the result.
                    PrefUtils.set(PrefUtils.ASK_RATE_TIME, Date().time)
                    finish()
                }
                flow.addOnFailureListener { exception ->
                    exception.printStackTrace()
                    finish()
                }
            } else {
                // There was some problem, continue regardless of the result.
                finish()
            }
        }
    }

    /**
     * position is not used; the tapped file goes to onClickSavedItemPermission together with the
     * two storage permissions, inside a coroutine tied to this activity's lifecycle.
     */
    override fun onClickSavedItem(file: File, position: Int) {
        try {
            lifecycleScope.launchWhenCreated {
                onClickSavedItemPermission(
                    permissions = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    file = file
                )
            }
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, "", e)
        }
    }

    /**
     * Draft items are folders rather than single files; the folder is passed on as directory under
     * the same two storage permissions.
     */
    override fun onClickDraftItem(folder: File, position: Int) {
        try {
            lifecycleScope.launchWhenCreated {
                onClickDraftItemPermission(
                    permissions = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    directory = folder
                )
            }
        } catch (e: Exception) {
            Log.e(javaClass.simpleName, "", e)
        }
    }

    /**
     * Four distinct integer codes, 1 to 4, that other code can reach as
     * HomeActivity.DATA_VIDEO_FRAME and so on.
     */
    companion object {
        const val DATA_VIDEO_FRAME = 1
        const val DATA_SOUND = 2
        const val DATA_EFFECT = 3
        const val DATA_FILTER = 4
    }
}
