/*
 * Exercises the picture-arrange screen as Home and the editor open it. Each test builds a session
 * of real PNG or JPEG files in DCIM/Camera, sets the global ratio mode, passes the intent through
 * a parcel and drives the activity under Robolectric. Grid drags and the popup menu are simulated
 * with raw touch events and window searches. Results are read from the adapter's media list, from
 * files in the draft folder and from started intents or results, and background rendering is
 * awaited by polling the main looper. session() writes the static
 * FFmpegCommandGenerator.ratioEditorMode, so tearDown resets it and tears down Glide after every
 * test.
 */
package com.belnevia.videomaker.effectsforpictures.screens.drag_drop

import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.entities.MediaEntity
import com.belnevia.videomaker.effectsforpictures.entities.SessionEntity
import com.belnevia.videomaker.effectsforpictures.screens.editor.EditorActivity
import com.belnevia.videomaker.effectsforpictures.screens.home.HomeActivity
import com.belnevia.videomaker.effectsforpictures.utils.ImageExtension
import com.belnevia.videomaker.effectsforpictures.utils.ffmpeg.FFmpegCommandGenerator
import com.belnevia.videomaker.effectsforpictures.utils.ffmpeg.FFmpegCommandGenerator.RatioEditorMode
import com.belnevia.videomaker.effectsforpictures.utils.navigateDragDropActivity
import com.bumptech.glide.Glide
import com.victor.loading.rotate.RotateLoading
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DragDropActivityTest {
    /**
     * Getters, so each use reads the current application and looper shadow rather than ones
     * captured when the instance was built.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val mainLooper get() = shadowOf(Looper.getMainLooper())

    @After
    fun tearDown() {
        // session() writes this shared mode; resetting it keeps one test's ratio out of the next.
        FFmpegCommandGenerator.ratioEditorMode = RatioEditorMode.NONE
        Glide.tearDown()
    }

    @Test
    fun dragByHandleMovesPictureInGrid() {
        val photos = (0..4).map { photo("p$it.png") }
        val activity = openNew(session(RatioEditorMode.PORTRAIT, photos))
        // Portrait mode is expected to lay the grid out in three columns.
        assertEquals(3, (list(activity).layoutManager as GridLayoutManager).spanCount)

        // The fourth picture (second row) is dragged by its handle onto the first one.
        drag(activity, 3, 0)

        // Moving item 3 onto slot 0 puts it first and shifts 0, 1 and 2 down by one, while 4 stays
        // last.
        assertEquals(listOf(3, 0, 1, 2, 4).map { photos[it] }, paths(activity))
    }

    @Test
    fun moreMenuDeletesAndDuplicates() {
        val photos = (0..2).map { photo("p$it.png") }
        val activity = openNew(session(RatioEditorMode.SQUARE, photos))

        // Deleting index 1 of [p0, p1, p2] leaves [p0, p2]; duplicating index 0 then inserts the
        // copy right after its source.
        chooseFromMenu(activity, 1, R.string.delete)
        assertEquals(listOf(photos[0], photos[2]), paths(activity))

        chooseFromMenu(activity, 0, R.string.duplicate)
        assertEquals(listOf(photos[0], photos[0], photos[2]), paths(activity))
        val (source, copy) = activity.dragDropAdapter.mediaList
        // The copy needs its own createdTime, because the draft file names built in this class
        // come from it.
        assertNotEquals(source.createdTime, copy.createdTime)
        assertEquals(3, list(activity).childCount)
    }

    @Test
    fun addMorePicturesAppendsPickedPhotos() {
        val photos = (0..3).map { photo("p$it.png") }
        // Registers PhotosProvider under the MediaStore authority, so queries the activity makes
        // on picked Uris reach it.
        val provider = Robolectric.setupContentProvider(PhotosProvider::class.java, MediaStore.AUTHORITY)
        val activity = openNew(session(RatioEditorMode.SQUARE, photos.take(2)))

        activity.findViewById<View>(R.id.button_add_more_pictures).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The picker must be started for a result, for images, with multiple selection allowed.
        assertEquals(2393, picker.requestCode)
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertEquals("image/*", picker.intent.type)
        assertTrue(picker.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))

        // The picker answers with MediaStore items, whose DATA column holds the files' paths.
        val uris = photos.drop(2).mapIndexed { index, path ->
            ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 100L + index).also { provider.photos[it] = path }
        }
        // An item the store has no row for comes in under its Uri's own path.
        val unknown = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 999L)
        // The ClipData opens with the first Uri and adds the rest, giving three items: two the
        // provider knows and one it does not.
        val result = Intent().apply {
            clipData = ClipData.newRawUri(null, uris[0]).apply { addItem(ClipData.Item(uris[1])); addItem(ClipData.Item(unknown)) }
        }
        // Delivers the answer as the picker would, then drains the looper so the list update runs.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, result)
        mainLooper.idle()

        // Expected order: the two photos already there, the two picked in clip order, then the
        // unknown item under its Uri path, five rows in all.
        assertEquals(photos + unknown.path, paths(activity))
        assertEquals(5, list(activity).childCount)
    }

    @Test
    fun continueCropsPicturesAndOpensEditor() {
        // A PNG and a JPEG source; both crops are still expected as .png files.
        val photos = listOf(photo("p0.png"), photo("p1.jpg", Bitmap.CompressFormat.JPEG))
        val session = session(RatioEditorMode.PORTRAIT, photos)
        val activity = openNew(session)
        // Logs are cleared so the FFmpeg error count covers only this run.
        ShadowLog.clear()

        activity.findViewById<View>(R.id.layout_navigate_editor).performClick()
        // The loading overlay must be visible while the work runs off the main thread.
        assertEquals(View.VISIBLE, overlay(activity).visibility)
        // Continue finishes the activity once the editor is started; waitFor polls until then.
        waitFor("the editor opens") { activity.isFinishing }

        // The started intent is parcelled so the SessionEntity extra is read back the way the
        // editor would read it.
        val started = throughBinder(shadowOf(activity).nextStartedActivity)
        assertEquals(EditorActivity::class.java.name, started.component!!.className)
        val media = started.getParcelableExtra<SessionEntity>(DragDropActivity.EXTRA_SESSION)!!.mediaList
        assertEquals(photos, media.map { it.imageRealPath })
        val folder = File(context.filesDir, "draft/${session.createdTime}")
        media.forEach {
            // Each crop lands in the session's draft folder, named by the picture's createdTime,
            // and portrait mode makes it 360x640 from the 160x120 source.
            assertEquals(File(folder, "${it.createdTime}_pic_original.png").path, it.imageCroppedPath)
            assertEquals(listOf(360, 640), size(it.imageCroppedPath))
            assertEquals(File(folder, "${it.createdTime}_vid_original.mp4").path, it.videoRealPath)
            assertNotNull(it.transition)
        }
        // One FFmpeg run for both pictures; with the hidden templates it ends in FFmpeg's error.
        assertEquals(1, ShadowLog.getLogsForTag("FFMPEG ERROR").size)
        // The running flag must be cleared after the failed run.
        assertFalse(activity.ffmpegRunning)
    }

    @Test
    fun closeInEditModeDropsDuplicatesAndCancels() {
        // Two pictures that already have a crop and a clip on disk; the folder's file names are
        // kept to check the cleanup later.
        val session = draftSession(2)
        val folder = File(context.filesDir, "draft/${session.createdTime}")
        val filesBefore = folder.list()!!.toSet()
        val activity = openEdit(session)

        // In edit mode a duplicate copies files into the same draft folder under new names.
        chooseFromMenu(activity, 0, R.string.duplicate)
        val copy = activity.dragDropAdapter.mediaList[1]
        assertEquals(folder, File(copy.imageCroppedPath).parentFile)
        assertFalse(copy.imageCroppedPath in session.mediaList.map { it.imageCroppedPath })
        assertTrue(File(copy.imageCroppedPath).exists() && File(copy.videoRealPath).exists())
        // One copy of the picture and one of its clip; an unedited clip gets no "edited" copy.
        assertEquals(filesBefore.size + 2, folder.list()!!.size)

        // Close in edit mode must give RESULT_CANCELED and delete exactly the files the duplicate
        // added, leaving the folder as it was.
        activity.findViewById<View>(R.id.button_close).performClick()
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        assertEquals(filesBefore, folder.list()!!.toSet())

        // Outside edit mode, Close is a plain back.
        val newMode = openNew(session(RatioEditorMode.SQUARE, listOf(photo("p.png"))))
        newMode.findViewById<View>(R.id.button_close).performClick()
        assertTrue(newMode.isFinishing)
    }

    @Test
    fun landscapeGridHasTwoColumnsWithEvenMargins() {
        // Landscape gives two columns, so the third of three items wraps to a second row.
        val activity = openNew(session(RatioEditorMode.LANDSCAPE, (0..2).map { photo("p$it.png") }))
        val rv = list(activity)
        val (first, second, third) = (0..2).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
        // Left edge, gap between columns, right edge and top offset must each equal this
        // dimension.
        val space = context.resources.getDimensionPixelSize(R.dimen._7_5dp)

        assertEquals(2, (rv.layoutManager as GridLayoutManager).spanCount)
        assertEquals(first.top, second.top)
        assertTrue(third.top > first.bottom)
        assertEquals(listOf(space, space, space, space),
            listOf(first.left - rv.paddingLeft, second.left - first.right, rv.width - rv.paddingRight - second.right,
                first.top - rv.paddingTop))
    }

    @Test
    fun editModeDeletesRemovedPicturesOnlyWhenConfirmed() {
        // Cancelled: the removed picture's files stay.
        val cancelled = draftSession(2)
        // In edit mode a delete only shrinks the list; Close then must leave both pictures' files
        // in place.
        val first = openEdit(cancelled)
        chooseFromMenu(first, 0, R.string.delete)
        assertEquals(1, first.dragDropAdapter.itemCount)
        first.findViewById<View>(R.id.button_close).performClick()
        assertTrue(cancelled.mediaList.all { File(it.imageCroppedPath).exists() && File(it.videoRealPath).exists() })

        // Confirmed: the editor gets the remaining picture, and the removed one's files go.
        val confirmed = draftSession(2)
        // Continue after the delete must return RESULT_OK with only the second picture, and only
        // then are the removed picture's crop and clip deleted.
        val second = openEdit(confirmed)
        chooseFromMenu(second, 0, R.string.delete)
        second.findViewById<View>(R.id.layout_navigate_editor).performClick()
        waitFor("the result") { second.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(second).resultCode)
        val result = throughBinder(shadowOf(second).resultIntent).getParcelableExtra<SessionEntity>(DragDropActivity.EXTRA_SESSION)!!
        assertEquals(listOf(confirmed.mediaList[1]), result.mediaList)
        val removed = confirmed.mediaList[0]
        assertFalse(File(removed.imageCroppedPath).exists() || File(removed.videoRealPath).exists())
        assertTrue(File(result.mediaList[0].imageCroppedPath).exists())
    }

    @Test
    fun continueWithNoPicturesShowsErrorAndHidesOverlay() {
        // Deleting the only picture leaves an empty session.
        val activity = openNew(session(RatioEditorMode.SQUARE, listOf(photo("p.png"))))
        chooseFromMenu(activity, 0, R.string.delete)

        activity.findViewById<View>(R.id.layout_navigate_editor).performClick()
        // 400 ms of looper time lets the delayed hide of the overlay run.
        mainLooper.idleFor(Duration.ofMillis(400))

        assertEquals(context.getString(R.string.can_not_create_video), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, overlay(activity).visibility)
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)

        // Shown again while that hide is still pending, the overlay stays, its spinner turning.
        activity.findViewById<View>(R.id.layout_navigate_editor).performClick()
        // showLoading is called after the second tap's hide is scheduled; it must win, so 400 ms
        // later the overlay is still visible and the spinner running.
        activity.dataBinding.layoutRoot.showLoading()
        mainLooper.idleFor(Duration.ofMillis(400))
        assertEquals(View.VISIBLE, overlay(activity).visibility)
        assertTrue(activity.findViewById<RotateLoading>(R.id.loading_view).isStart)
    }

    @Test
    fun leavingAnEditWhileItRendersKeepsTheDraftsFiles() {
        val session = draftSession(2)
        // The second picture's clip is deleted before the screen opens, and the screen is
        // destroyed right after Continue.
        File(session.mediaList[1].videoRealPath).delete()
        val activity = openEdit(session)
        ShadowLog.clear()

        activity.findViewById<View>(R.id.layout_navigate_editor).performClick()
        // controller is the one start() kept for this activity.
        controller.pause().stop().destroy()
        // A log under the activity's tag marks that the interrupted work ended; the first clip and
        // second crop must still exist then.
        waitFor("the render to stop") { ShadowLog.getLogsForTag("DragDropActivity").isNotEmpty() }

        assertTrue(File(session.mediaList[0].videoRealPath).exists())
        assertTrue(File(session.mediaList[1].imageCroppedPath).exists())
    }

    @Test
    fun continueCropsOnlyTheFirstFivePicturesAndSkipsFailedCrops() {
        // The second picture is gone from the phone by now.
        val photos = (0..5).map { if (it == 1) "/missing/p1.png" else photo("p$it.png") }
        // Six pictures, with index 1 at a path that does not exist.
        val activity = openNew(session(RatioEditorMode.SQUARE, photos))
        ShadowLog.clear()

        activity.findViewById<View>(R.id.layout_navigate_editor).performClick()
        waitFor("the editor opens") { activity.isFinishing }

        val media = throughBinder(shadowOf(activity).nextStartedActivity)
            .getParcelableExtra<SessionEntity>(DragDropActivity.EXTRA_SESSION)!!.mediaList
        // The missing picture and the sixth (left to the editor) have no crop and no transition.
        assertEquals(listOf(true, false, true, true, true, false), media.map { it.imageCroppedPath.isNotEmpty() })
        assertEquals(listOf(true, false, true, true, true, false), media.map { it.transition != null })
        // Each transition knows its own picture's place, also when two pictures draw the same one.
        media.forEachIndexed { index, it -> it.transition?.let { transition -> assertEquals(index, transition.indexMedia) } }
        // Square mode crops the 160x120 source to 480x480.
        assertEquals(listOf(480, 480), size(media[0].imageCroppedPath))
        assertEquals(1, ShadowLog.getLogsForTag("FFMPEG ERROR").size)
    }

    @Test
    fun addMoreAsksOnlyForTheRemainingPictures() {
        // With 60 pictures Add more starts nothing; with 59 the picker opens without
        // EXTRA_ALLOW_MULTIPLE, as only one more fits.
        val full = openNew(session(RatioEditorMode.SQUARE, (0 until 60).map { "/missing/p$it.png" }))
        full.findViewById<View>(R.id.button_add_more_pictures).performClick()
        assertNull(shadowOf(full).nextStartedActivity)

        val oneLeft = openNew(session(RatioEditorMode.SQUARE, (0 until 59).map { "/missing/p$it.png" }))
        oneLeft.findViewById<View>(R.id.button_add_more_pictures).performClick()
        assertFalse(shadowOf(oneLeft).nextStartedActivity.hasExtra(Intent.EXTRA_ALLOW_MULTIPLE))
    }

    /** MediaStore as the picker's answers are read back: the DATA column of each picked item. */
    class PhotosProvider : ContentProvider() {
        /**
         * Filled by the test with Uri to path pairs; a Uri with no entry gives an empty cursor.
         */
        val photos = mutableMapOf<Uri, String>()

        override fun onCreate() = true

        /**
         * Answers every query with a one-column cursor holding the DATA path, ignoring projection,
         * selection and order.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { photos[uri]?.let { addRow(arrayOf(it)) } }

        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
    }

    // Home's picker result: the chosen ratio, then a session whose pictures are named <time>_<index>.
    private fun session(ratio: RatioEditorMode, paths: List<String>): SessionEntity {
        // The mode is set before the session is built, and storageRatioMode is called on the new
        // session.
        FFmpegCommandGenerator.ratioEditorMode = ratio
        // Current time is the session id, and each picture's createdTime is <time>_<index>, e.g.
        // 1234_0 and 1234_1.
        val time = System.currentTimeMillis()
        return SessionEntity(time, paths.mapIndexed { index, path -> MediaEntity(path, createdTime = "${time}_$index") })
            .apply { storageRatioMode() }
    }

    // A session back from the editor: each picture already cropped and its clip made, in its draft folder.
    private fun draftSession(count: Int): SessionEntity {
        Thread.sleep(2) // two drafts of one test get their own folders
        val session = session(RatioEditorMode.SQUARE, (0 until count).map { photo("p$it.png") })
        // Each source picture is copied in as its crop and a small text file is written as its
        // clip, so the folder holds two files per picture.
        val folder = ImageExtension.getEditorFolderPath(context, session.createdTime)
        session.mediaList.forEach {
            it.imageCroppedPath = it.genImageCroppedPath(folder)
            File(it.imageRealPath).copyTo(File(it.imageCroppedPath))
            it.videoRealPath = "$folder/${it.createdTime}_vid_original.mp4"
            File(it.videoRealPath).writeText("clip")
        }
        return session
    }

    /**
     * Opens the screen through Home's navigation call, then starts the intent it emitted.
     */
    private fun openNew(session: SessionEntity): DragDropActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).get()
        home.navigateDragDropActivity(session)
        return start(shadowOf(home).nextStartedActivity)
    }

    /**
     * From the editor, the same call starts the screen for a result with code 2393; these are the
     * edit-mode tests.
     */
    private fun openEdit(session: SessionEntity): DragDropActivity {
        val editor = Robolectric.buildActivity(EditorActivity::class.java).get()
        editor.navigateDragDropActivity(session)
        val started = shadowOf(editor).nextStartedActivityForResult
        assertEquals(2393, started.requestCode)
        return start(started.intent)
    }

    /**
     * Set by every start(); tests that tear the activity down use the latest one.
     */
    private lateinit var controller: ActivityController<DragDropActivity>

    private fun start(intent: Intent): DragDropActivity {
        // setup runs create through resume, and idle then runs anything posted during it.
        controller = Robolectric.buildActivity(DragDropActivity::class.java, throughBinder(intent)).setup()
        mainLooper.idle()
        return controller.get()
    }

    // An intent as another activity receives it: written to a parcel and read back.
    private fun throughBinder(intent: Intent): Intent {
        // Writing and reading back forces the extras through parcelling; the class loader is set
        // so SessionEntity can be unparcelled.
        val parcel = Parcel.obtain()
        try {
            intent.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(SessionEntity::class.java.classLoader) }
        } finally {
            // Recycled in finally, so the parcel goes back even if reading throws.
            parcel.recycle()
        }
    }

    private fun photo(name: String, format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG): String {
        // Each photo is a solid 160x120 bitmap saved at quality 90 in DCIM/Camera and returned as
        // an absolute path.
        val file = File(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").apply { mkdirs() }, name)
        val bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 120, 200)) }
        file.outputStream().use { bitmap.compress(format, 90, it) }
        return file.absolutePath
    }

    private fun size(path: String): List<Int> {
        // Reads only the header, so outWidth and outHeight give the size without decoding pixels.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return listOf(options.outWidth, options.outHeight)
    }

    private fun list(activity: DragDropActivity) = activity.findViewById<RecyclerView>(R.id.list_image)

    private fun paths(activity: DragDropActivity) = activity.dragDropAdapter.mediaList.map { it.imageRealPath }

    /**
     * The overlay is the spinner's grandparent in the layout.
     */
    private fun overlay(activity: DragDropActivity) = activity.findViewById<View>(R.id.loading_view).parent.parent as View

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Up to 400 rounds of a 25 ms sleep plus 25 ms of looper time, about 10 seconds of each,
        // before the test fails.
        repeat(400) {
            if (condition()) return
            Thread.sleep(25)
            mainLooper.idleFor(Duration.ofMillis(25))
        }
        fail("timed out waiting for $what")
    }

    // Touches the item's handle, moves it just past the target's place (not out of the list, which
    // would make the helper scroll for as long as it is held) and lets go.
    private fun drag(activity: DragDropActivity, from: Int, to: Int) {
        val rv = list(activity)
        val source = rv.findViewHolderForAdapterPosition(from)!!.itemView
        val target = rv.findViewHolderForAdapterPosition(to)!!.itemView
        val handle = source.findViewById<View>(R.id.button_drag_drop)
        // The touch point is the handle's centre, offset by the item's position to get list
        // coordinates.
        val x = (source.left + handle.left + handle.width / 2).toFloat()
        val y = (source.top + handle.top + handle.height / 2).toFloat()
        // The move to the target plus 2 px further in the same direction, e.g. -300 becomes -302;
        // a zero offset stays zero.
        val dx = (target.left - source.left).let { it + Integer.signum(it) * 2 }
        val dy = (target.top - source.top).let { it + Integer.signum(it) * 2 }
        val downTime = SystemClock.uptimeMillis()
        // Down on the handle, a small move to start the drag, the full move, then up at the end,
        // with the looper drained after each so the drag helper reacts.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 0.1f, MotionEvent.ACTION_MOVE to 1f, MotionEvent.ACTION_UP to 1f)
            .forEach { (action, part) ->
                val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x + dx * part, y + dy * part, 0)
                rv.dispatchTouchEvent(event)
                event.recycle()
                mainLooper.idle()
            }
    }

    // Opens the item's "more" menu and picks the entry with the given title.
    private fun chooseFromMenu(activity: DragDropActivity, position: Int, title: Int) {
        list(activity).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.button_more).performClick()
        mainLooper.idle()
        // The popup sits in its own window, so every root view is searched and the last ListView
        // found is used as the menu.
        val windows = WindowManagerGlobal.getInstance().let { global -> global.viewRootNames.map { global.getRootView(it) } }
        val menu = windows.mapNotNull { findList(it) }.last()
        // The entry is found by its title text, not by position.
        val index = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).title == context.getString(title) }
        menu.performItemClick(menu.getChildAt(index), index, menu.adapter.getItemId(index))
        mainLooper.idle()
    }

    /**
     * Depth-first search that returns the first ListView in the tree, or null.
     */
    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }
}
