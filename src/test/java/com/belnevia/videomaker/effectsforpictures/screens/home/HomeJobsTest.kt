/*
 * Robolectric tests that start HomeActivity and drive its main jobs: choosing a language, opening
 * the image picker from a ratio tile, opening a saved video or a draft, the "more" links and the
 * back-key review flow. The top-level helpers are shared with HomeRulesTest. startHome creates the
 * manifest's providers before setup, answerPermission launches the TedPermission activity the
 * screen started, and idle drains the paused main looper. Each test clears PrefUtils and resets
 * the process-wide ratio first, then asserts on the next started activity, its extras and the
 * ratio left behind.
 */
package com.belnevia.videomaker.effectsforpictures.screens.home

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.akexorcist.localizationactivity.core.LanguageSetting
import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.entities.MediaEntity
import com.belnevia.videomaker.effectsforpictures.entities.SessionEntity
import com.belnevia.videomaker.effectsforpictures.screens.base.BaseActivity
import com.belnevia.videomaker.effectsforpictures.utils.PrefUtils
import com.belnevia.videomaker.effectsforpictures.utils.ffmpeg.FFmpegCommandGenerator
import com.belnevia.videomaker.effectsforpictures.utils.ffmpeg.FFmpegCommandGenerator.RatioEditorMode
import com.gun0912.tedpermission.TedPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.util.Locale

/** The phone's MediaStore as the picker's Uris reach it: row <id> is the image DCIM/Camera/IMG_<id>.jpg. */
class PickedImagesProvider : ContentProvider() {
    /**
     * Returning true marks the provider as created, so the resolver can serve queries from it.
     */
    override fun onCreate() = true
    /**
     * Ignores projection, selection and arguments and always answers with one DATA row built from
     * the Uri's last segment, e.g. uri(11) gives the path ending IMG_11.jpg; a Uri with no
     * segments throws.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(imagePath(uri.lastPathSegment!!))) }
    /**
     * Every Uri is reported as a JPEG, whatever its id.
     */
    override fun getType(uri: Uri) = "image/jpeg"
    /**
     * Writes are not supported: insert gives no Uri, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        /**
         * Used by both the provider and the assertions, so the expected paths match the queried
         * ones exactly.
         */
        fun imagePath(id: String) = "/storage/emulated/0/DCIM/Camera/IMG_$id.jpg"
        /**
         * Appends the id as the last segment, which query reads back, e.g. uri(12) resolves to
         * IMG_12.jpg.
         */
        fun uri(id: Int): Uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$id")
    }
}

/**
 * A getter, so each access reads the current test's application rather than one captured earlier.
 */
internal val app get() = RuntimeEnvironment.getApplication()

/**
 * Runs every task queued on the main looper up to now; under the paused looper, posted work runs
 * only when this is called.
 */
internal fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Android creates the manifest's providers when the app starts (TedPermission takes its context from one). */
internal fun startHome(): ActivityController<HomeActivity> {
    // GET_PROVIDERS is needed so that info.providers is filled in.
    val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
    // Acquiring a client forces each provider to be created; the client is closed at once because
    // only the creation matters.
    info.providers.forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }
    // setup() takes the activity through create, start and resume, and idle then runs what those
    // steps posted.
    return Robolectric.buildActivity(HomeActivity::class.java).setup().also { idle() }
}

/** Opens the permission screen (TedPermission's activity) that the app asked for; it answers at once when storage is granted. */
internal fun answerPermission(): TedPermissionActivity {
    // nextStartedActivity removes the intent from the application's queue, so each call consumes
    // one started activity.
    val ted = Robolectric.buildActivity(TedPermissionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    // Lets the permission answer reach the activity that asked for it.
    idle()
    return ted
}

/**
 * Granting both permissions up front lets TedPermission answer without showing the system prompt.
 */
internal fun grantStorage() =
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

/** The rows load on Dispatchers.IO and are filled on the main thread: run it until [loaded] (10 s at most). */
internal fun waitForRows(loaded: () -> Boolean) {
    // The deadline is 10 s from now.
    val end = System.currentTimeMillis() + 10_000
    // loaded is checked first, so the loop ends at once when rows are already there; a timeout
    // ends it silently and leaves the caller's assertions to fail.
    while (!loaded() && System.currentTimeMillis() < end) {
        // The sleep gives the IO work time to finish; idle then runs what it posted to the main
        // thread.
        Thread.sleep(20)
        idle()
    }
    // Runs anything posted after the last check of loaded.
    idle()
}

/**
 * Only positions that are laid out have a view holder; for any other position the !! throws, which
 * is why highlighted scrolls first.
 */
internal fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

internal fun Dialog.languageRows() = findViewById<RecyclerView>(R.id.list_languages)

/**
 * Clicks the language entry, idles so the dialog is shown, then returns the most recently shown
 * dialog.
 */
internal fun HomeActivity.openLanguageDialog(): Dialog {
    dataBinding.layoutChangeLanguage.performClick()
    idle()
    return ShadowDialog.getLatestDialog()
}

/** The rows shown with the selection colour, scrolling through the list as a user would. */
internal fun Dialog.highlighted(): List<String> {
    // Each position is scrolled to and idled before it is read, so rows that start off screen get
    // bound too.
    val rows = languageRows()
    return (0 until rows.adapter!!.itemCount).mapNotNull { position ->
        rows.scrollToPosition(position)
        idle()
        val row = rows.row(position)
        // The background cast throws if a row's background is not a ColorDrawable.
        row.findViewById<TextView>(R.id.text_lang).text.toString()
            .takeIf { (row.background as ColorDrawable).color == 0xFFCDDEEC.toInt() }
    }
}

internal fun Activity.pressBack() {
    // Sends a down event and then an up event, the same pair a physical key press produces.
    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
    dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
}

/** openTime is wall-clock time (java.util.Date), which the paused looper cannot move: set it back instead. */
internal fun HomeActivity.openedMinutesAgo(minutes: Long) {
    // openTime is a private field of BaseActivity, so it is reached through reflection and set as
    // a long.
    val field = BaseActivity::class.java.getDeclaredField("openTime").apply { isAccessible = true }
    // For example, minutes = 2 gives the current time minus 120_000 ms.
    field.setLong(this, System.currentTimeMillis() - minutes * 60_000L)
}

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    @Before
    fun freshState() {
        // PrefUtils and the ratio are process-wide and outlive a test's application.
        PrefUtils.clearAllKey()
        // Starting from NONE means the ratio assertions read only the value set by the current
        // test.
        FFmpegCommandGenerator.ratioEditorMode = RatioEditorMode.NONE
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun firstLaunchAppliesTheSystemLanguage() {
        val home = startHome().get()

        assertEquals(Locale("de", "DE"), LanguageSetting.getLanguage(app))
        assertEquals(Locale("de", "DE"), home.resources.configuration.locales[0])
        assertEquals("You are using the system language", home.dataBinding.textLanguageSelected.text.toString())
    }

    @Test
    fun languageIsSearchedPickedAppliedAndPreselected() {
        val controller = startHome()
        val dialog = controller.get().openLanguageDialog()
        // There are 29 rows before any search.
        assertEquals(29, dialog.languageRows().adapter!!.itemCount)

        // Searching "fren" narrows the list to 2 rows.
        dialog.findViewById<EditText>(R.id.edit_search).setText("fren")
        idle()
        assertEquals(2, dialog.languageRows().adapter!!.itemCount)
        // Row 0 of the filtered list is the one that highlighted confirms as French-France.
        dialog.languageRows().row(0).performClick()
        idle()
        assertEquals(listOf("French-France"), dialog.highlighted())
        // Applying the choice closes the dialog, so the activity is read from the controller again
        // afterwards.
        dialog.findViewById<View>(R.id.text_change_language).performClick()
        idle()

        assertFalse(dialog.isShowing)
        val home = controller.get()
        // The applied locale is the bare language "fr", with no country.
        assertEquals(Locale("fr"), home.resources.configuration.locales[0])
        assertEquals("Language: French-France", home.dataBinding.textLanguageSelected.text.toString())

        // Reopening the dialog checks that the saved choice is preselected.
        val again = home.openLanguageDialog()
        assertEquals(listOf("French-France"), again.highlighted())
        // The close button dismisses the dialog without applying anything.
        again.findViewById<View>(R.id.button_close).performClick()
        idle()
        assertFalse(again.isShowing)
    }

    @Test
    fun landscapeTileOpensThePickerAndItsPicksOpenDragDrop() {
        // Registering under MediaStore's authority makes the picker's Uris resolve through
        // PickedImagesProvider.
        Robolectric.setupContentProvider(PickedImagesProvider::class.java, MediaStore.AUTHORITY)
        grantStorage()
        val home = startHome().get()

        home.dataBinding.llSelectPic640x360.performClick()
        idle()
        answerPermission()
        val picker = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // The picker is started for a result with request code 2393.
        assertEquals(2393, picker.requestCode)

        val picked = Intent().apply {
            // Two picks, ids 11 and 12, are delivered in clipData, in that order.
            clipData = ClipData.newRawUri(null, PickedImagesProvider.uri(11)).apply { addItem(ClipData.Item(PickedImagesProvider.uri(12))) }
        }
        // Delivers RESULT_OK to the picker's request, as if the user had picked the images.
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, picked)
        idle()

        val dragDrop = shadowOf(home).nextStartedActivity
        assertEquals("com.belnevia.videomaker.effectsforpictures.screens.drag_drop.DragDropActivity", dragDrop.component!!.className)
        val session = dragDrop.getParcelableExtra<SessionEntity>("EXTRA_SESSION")!!
        // Paths come back from the provider in pick order.
        assertEquals(listOf(PickedImagesProvider.imagePath("11"), PickedImagesProvider.imagePath("12")), session.mediaList.map { it.imageRealPath })
        // Each media's createdTime is the session's createdTime plus "_" and the media's index.
        assertEquals(listOf("${session.createdTime}_0", "${session.createdTime}_1"), session.mediaList.map { it.createdTime })
        // Session ratio 1 goes with LANDSCAPE here, just as 2 goes with SQUARE in the draft test.
        assertEquals(1, session.ratioEditorMode)
        assertEquals(RatioEditorMode.LANDSCAPE, FFmpegCommandGenerator.ratioEditorMode)
    }

    @Test
    fun recentVideoRowPlaysTheTappedVideo() {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "libra_slideshow").apply { mkdirs() }
        // The modification times are 1_000_000 ms and 2_000_000 ms; row 0 is expected to be the
        // newer file.
        File(dir, "1.mp4").apply { writeText("old"); setLastModified(1_000_000L) }
        val newest = File(dir, "2.mp4").apply { writeText("new"); setLastModified(2_000_000L) }
        grantStorage()
        val home = startHome().get()
        // Saved videos load off the main thread, so the test waits for the first row.
        waitForRows { home.dataBinding.rcvSaved.adapter!!.itemCount > 0 }
        assertEquals(2, home.dataBinding.rcvSaved.adapter!!.itemCount)

        home.dataBinding.rcvSaved.row(0).performClick()
        idle()
        answerPermission()

        val player = shadowOf(home).nextStartedActivity
        assertEquals("com.belnevia.videomaker.effectsforpictures.screens.player.PlayerActivity", player.component!!.className)
        assertEquals(newest.absolutePath, player.getStringExtra("EXTRA_PATH"))
    }

    @Test
    fun draftRowOpensTheTappedDraftInTheEditor() {
        // Each draft is a numbered folder holding one image.
        File(app.filesDir, "draft/100").apply { mkdirs(); File(this, "0.png").writeText("x") }
        File(app.filesDir, "draft/200").apply { mkdirs(); File(this, "0.png").writeText("x") }
        grantStorage()
        val home = startHome().get()
        waitForRows { home.dataBinding.rcvDraft.adapter!!.itemCount > 0 }
        assertEquals(2, home.dataBinding.rcvDraft.adapter!!.itemCount)
        val session = SessionEntity(200L, listOf(MediaEntity("/storage/emulated/0/a.jpg", createdTime = "200_0")), ratioEditorMode = 2)
        // The session is stored under its createdTime key, "200", as JSON written by the screen's
        // own adapter.
        PrefUtils["200"] = home.sessionAdapter.toJson(session)

        // Row 0 opens draft 200, so the higher-numbered folder is listed first.
        home.dataBinding.rcvDraft.row(0).performClick()
        idle()
        answerPermission()

        val editor = shadowOf(home).nextStartedActivity
        assertEquals("com.belnevia.videomaker.effectsforpictures.screens.editor.EditorActivity", editor.component!!.className)
        assertEquals(session, editor.getParcelableExtra<SessionEntity>("EXTRA_SESSION"))
        assertEquals(RatioEditorMode.SQUARE, FFmpegCommandGenerator.ratioEditorMode)
        // Opening a draft leaves the home screen running.
        assertFalse(home.isFinishing)
    }

    @Test
    fun moreLinksOpenMyVideosAndMyDrafts() {
        grantStorage()
        val home = startHome().get()

        home.dataBinding.textMoreSaved.performClick()
        idle()
        // answerPermission consumes TedPermission's start, so the next started activity is the
        // target screen.
        answerPermission()
        assertEquals("com.belnevia.videomaker.effectsforpictures.screens.my_saved.MySavedActivity", shadowOf(home).nextStartedActivity.component!!.className)

        home.dataBinding.textMoreDraft.performClick()
        idle()
        answerPermission()
        assertEquals("com.belnevia.videomaker.effectsforpictures.screens.my_draft.MyDraftActivity", shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun backAfterAMinuteRunsTheReviewFlowWhichFailsWithoutAStoreAndThenCloses() {
        val home = startHome().get()
        // Two minutes open is past the one-minute limit, so back starts the review flow.
        home.openedMinutesAgo(2)

        home.pressBack()
        // The screen waits for the review task, which the Play library fails at once (no Play Store).
        assertFalse(home.isFinishing)
        // The review failure is logged under the PlayCore tag.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("Play Store app is either not installed") })
        // Idling delivers the failure, after which the screen finishes.
        idle()

        assertTrue(home.isFinishing)
        // After the failed review, ASK_RATE_TIME is still 0.
        assertEquals(0L, PrefUtils.get("ASK_RATE_TIME", 0L))
    }
}
