/*
 * Robolectric tests of HomeActivity's edge cases, built on the helpers in HomeJobsTest. They cover
 * language preselection and search, going back to the system language, the ratio each tile sets,
 * denied storage, cancelled or empty picks, drafts with no readable session, which files become
 * rows, and when back closes at once. Each test starts from cleared PrefUtils and a NONE ratio,
 * seeds prefs or files before startHome, then drives the views. It asserts on started activities,
 * dialogs and the ratio left behind.
 */
package com.belnevia.videomaker.effectsforpictures.screens.home

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.akexorcist.localizationactivity.core.LanguageSetting
import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.utils.PrefUtils
import com.belnevia.videomaker.effectsforpictures.utils.ffmpeg.FFmpegCommandGenerator
import com.belnevia.videomaker.effectsforpictures.utils.ffmpeg.FFmpegCommandGenerator.RatioEditorMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {

    @Before
    fun freshState() {
        // Clears the same process-wide state as HomeJobsTest, for the same reason.
        PrefUtils.clearAllKey()
        FFmpegCommandGenerator.ratioEditorMode = RatioEditorMode.NONE
    }

    @Test
    fun theSavedLanguageIsPreselectedEvenOnTheLastRow() {
        // "Việt Nam" is the last row, so highlighted has to scroll to reach it.
        PrefUtils["LOCATE_NAME_DISPLAY_SAVED"] = "Việt Nam"
        val home = startHome().get()

        assertEquals(listOf("Việt Nam"), home.openLanguageDialog().highlighted())
    }

    @Test
    fun theSelectionStaysOnItsLanguageWhileSearching() {
        PrefUtils["LOCATE_NAME_DISPLAY_SAVED"] = "English"
        val controller = startHome()
        val dialog = controller.get().openLanguageDialog()
        val search = dialog.findViewById<EditText>(R.id.edit_search)

        search.setText("fren")
        idle()
        // The saved English row is filtered out, so nothing in the French results is highlighted.
        assertEquals(emptyList<String>(), dialog.highlighted())
        // Row 1 of the "fren" results is French - Canada; once the search is cleared, the
        // highlight must still be on that language in the full list.
        dialog.languageRows().row(1).performClick()
        search.setText("")
        idle()
        assertEquals(listOf("French - Canada"), dialog.highlighted())

        dialog.findViewById<View>(R.id.text_change_language).performClick()
        idle()
        assertEquals("Language: French - Canada", controller.get().dataBinding.textLanguageSelected.text.toString())
    }

    @Test
    fun theDefaultRowGoesBackToTheSystemLanguage() {
        PrefUtils["LOCATE_NAME_DISPLAY_SAVED"] = "French-France"
        PrefUtils["LOCATE_LANGUAGE_SAVED"] = "fr"
        // The prefs and LanguageSetting are all seeded with French, so the screen starts in fr.
        LanguageSetting.setLanguage(app, Locale("fr"))
        val controller = startHome()
        assertEquals(Locale("fr"), controller.get().resources.configuration.locales[0])

        val dialog = controller.get().openLanguageDialog()
        // Row 0 is the default row, which clears the chosen language.
        dialog.languageRows().row(0).performClick()
        dialog.findViewById<View>(R.id.text_change_language).performClick()
        idle()

        val home = controller.get()
        // Locale.US is the system locale under this test's device config.
        assertEquals(Locale.US, home.resources.configuration.locales[0])
        assertEquals("You are using the system language", home.dataBinding.textLanguageSelected.text.toString())
    }

    @Test
    fun eachTileSetsItsOwnRatio() {
        grantStorage()
        val home = startHome().get()
        val tiles = home.dataBinding.run {
            listOf(llSelectPic360x640 to RatioEditorMode.PORTRAIT, llSelectPic640x360 to RatioEditorMode.LANDSCAPE, llSelectPic480x480 to RatioEditorMode.SQUARE)
        }
        // Each pass consumes one picker start and checks the ratio that its tile set.
        for ((tile, ratio) in tiles) {
            tile.performClick()
            idle()
            answerPermission()
            assertEquals(2393, shadowOf(home).nextStartedActivityForResult.requestCode)
            assertEquals(ratio, FFmpegCommandGenerator.ratioEditorMode)
        }
    }

    @Test
    fun deniedStorageOpensNoPickerAndFreesTheTile() {
        // Storage is not granted here, so TedPermission asks the system.
        val home = startHome().get()
        val tile = home.dataBinding.llSelectPic480x480

        tile.performClick()
        idle()
        // The tile stays unclickable while the permission request is pending.
        assertFalse(tile.isClickable)
        val ted = answerPermission()
        val request = shadowOf(ted).lastRequestedPermission
        shadowOf(ted).clearNextStartedActivities() // the system's permission prompt
        // Every requested permission is answered as denied.
        ted.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // Denial shows an AlertDialog with the reject_permission text.
        val denied = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.reject_permission), denied.findViewById<TextView>(android.R.id.message)!!.text.toString())
        denied.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()

        assertNull(shadowOf(home).nextStartedActivityForResult)
        // After the dialog is dismissed, no picker has started and the tile can be clicked again.
        assertTrue(tile.isClickable)
    }

    @Test
    fun aCancelledOrEmptyPickOpensNothing() {
        grantStorage()
        val home = startHome().get()
        // Two cases: a cancelled result that still carries a Uri, and RESULT_OK with an empty
        // Intent.
        for ((result, data) in listOf(Activity.RESULT_CANCELED to Intent().setData(PickedImagesProvider.uri(11)), Activity.RESULT_OK to Intent())) {
            home.dataBinding.llSelectPic360x640.performClick()
            idle()
            answerPermission()
            val picker = shadowOf(home).nextStartedActivityForResult.intent
            // Clearing the queue means nextStartedActivity can only see what the result itself
            // started.
            shadowOf(home).clearNextStartedActivities()
            shadowOf(home).receiveResult(picker, result, data)
            idle()
            assertNull(shadowOf(home).nextStartedActivity)
        }
    }

    @Test
    fun aDraftWithoutAReadableSessionOpensNothing() {
        File(app.filesDir, "draft/100").apply { mkdirs(); File(this, "0.png").writeText("x") }
        File(app.filesDir, "draft/200").apply { mkdirs(); File(this, "0.png").writeText("x") }
        // Draft 100 has unparseable JSON and draft 200 has no pref at all; tapping either must
        // open nothing.
        PrefUtils["100"] = "{not a session"
        grantStorage()
        val home = startHome().get()
        waitForRows { home.dataBinding.rcvDraft.adapter!!.itemCount == 2 }

        for (position in 0..1) {
            home.dataBinding.rcvDraft.row(position).performClick()
            idle()
            answerPermission()
            assertNull(shadowOf(home).nextStartedActivity)
        }
        assertFalse(home.isFinishing)
    }

    @Test
    fun theRowsHoldOnlyVideosAndDraftsAndRefreshOnReturn() {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "libra_slideshow").apply { mkdirs() }
        // The folder has one mp4 and one text file; only the mp4 becomes a saved row.
        File(dir, "1.mp4").apply { writeText("v"); setLastModified(1_000_000L) }
        File(dir, "notes.txt").writeText("t")
        File(app.filesDir, "draft/100").apply { mkdirs(); File(this, "0.png").writeText("x") }
        // Of the three draft folders, only draft/100 is expected as a row; draft/300 is empty and
        // draft/tmp is not numbered.
        File(app.filesDir, "draft/300").mkdirs()
        File(app.filesDir, "draft/tmp").apply { mkdirs(); File(this, "0.png").writeText("x") }
        val controller = startHome()
        val home = controller.get()
        waitForRows { home.dataBinding.rcvSaved.adapter!!.itemCount > 0 }
        assertEquals(1, home.dataBinding.rcvSaved.adapter!!.itemCount)
        assertEquals(1, home.dataBinding.rcvDraft.adapter!!.itemCount)

        // The new file is added while the screen is stopped; restarting and resuming must reload
        // the rows.
        controller.pause().stop()
        File(dir, "2.mp4").apply { writeText("v"); setLastModified(2_000_000L) }
        controller.restart().resume()
        waitForRows { home.dataBinding.rcvSaved.adapter!!.itemCount > 1 }
        assertEquals(2, home.dataBinding.rcvSaved.adapter!!.itemCount)
    }

    @Test
    fun backClosesAtOnceWithinAMinuteOrWithinTenDaysOfTheLastAsk() {
        val fresh = startHome().get()
        // An activity opened under a minute ago finishes on back straight away.
        fresh.pressBack()
        assertTrue(fresh.isFinishing)

        // Asking one day ago (86_400_000 ms) closes the screen at once, even after 2 minutes open.
        PrefUtils["ASK_RATE_TIME"] = System.currentTimeMillis() - 86_400_000L
        val askedYesterday = startHome().get()
        askedYesterday.openedMinutesAgo(2)
        askedYesterday.pressBack()
        assertTrue(askedYesterday.isFinishing)

        // No PlayCore log means the review flow never ran in either case.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").isEmpty())
    }
}
