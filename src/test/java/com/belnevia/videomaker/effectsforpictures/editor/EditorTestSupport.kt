package com.belnevia.videomaker.effectsforpictures.editor

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belnevia.videomaker.effectsforpictures.entities.MediaEntity
import com.belnevia.videomaker.effectsforpictures.entities.SessionEntity
import com.belnevia.videomaker.effectsforpictures.screens.editor.EditorActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Pictures on the "phone" and a session over them, as DragDrop hands it to the editor. */
fun pictures(count: Int): List<String> {
    val dir = File(RuntimeEnvironment.getApplication().cacheDir, "camera").apply { mkdirs() }
    return (0 until count).map { i ->
        File(dir, "photo$i.png").apply {
            val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.rgb(40 * i, 100, 200))
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.absolutePath
    }
}

fun session(count: Int, time: Long = 1_700_000_000_000L) =
    SessionEntity(time, pictures(count).mapIndexed { i, path -> MediaEntity(path, createdTime = "${time}_$i") }, ratioEditorMode = 2)

fun openEditor(session: SessionEntity): ActivityController<EditorActivity> {
    // Android creates the manifest's providers (TedPermission's among them) when the app starts.
    val app = RuntimeEnvironment.getApplication()
    app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
        .forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }
    val intent = Intent(RuntimeEnvironment.getApplication(), EditorActivity::class.java)
        .putExtra(EditorActivity.EXTRA_SESSION, session)
    return Robolectric.buildActivity(EditorActivity::class.java, intent).setup()
}

/** Taps the row at [position] of a list, after the list has laid out. */
fun RecyclerView.tapRow(position: Int) {
    shadowOf(Looper.getMainLooper()).idle()
    scrollToPosition(position)
    shadowOf(Looper.getMainLooper()).idle()
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * The user allows the permission request that TedPermission started: its activity is opened with
 * the permission already granted.
 */
fun answerPermissionRequest() {
    val app = RuntimeEnvironment.getApplication()
    waitUntil { shadowOf(app).peekNextStartedActivity() != null }
    val request = shadowOf(app).nextStartedActivity
    Robolectric.buildActivity(Class.forName(request.component!!.className) as Class<Activity>, request).setup()
}

/** The view with [id] in the dialog that is showing. */
fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

/** Lets the main looper and the app's background work run until the condition holds. */
fun waitUntil(seconds: Int = 20, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not met in $seconds s")
}
