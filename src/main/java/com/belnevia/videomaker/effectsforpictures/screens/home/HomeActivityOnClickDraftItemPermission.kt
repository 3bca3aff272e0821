package com.belnevia.videomaker.effectsforpictures.screens.home

import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.entities.SessionEntity
import com.belnevia.videomaker.effectsforpictures.utils.navigateEditorActivity
import com.belnevia.videomaker.effectsforpictures.utils.PrefUtils
import com.gun0912.tedpermission.rx2.TedPermission
import kotlinx.coroutines.rx2.await
import java.io.File

//
// Opens the project draft in the editor if the permissions are granted.
// The project is stored in the preferences under the draft folder's name.
//
suspend fun HomeActivity.onClickDraftItemPermission(permissions: Array<String>, directory: File) {
    // first request the permissions; on denial a message is shown
    val result = TedPermission
        .create()
        .setDeniedMessage(R.string.reject_permission)
        .setPermissions(*permissions)
        .request()
        .await()

    // If permission is denied, nothing opens; the only feedback is the denied message shown by the
    // permission library.
    if (result.isGranted) {
        // Drafts are stored under the folder name. A missing entry falls back to the default
        // value, so the parse below may fail.
        val sessionEncoded = PrefUtils.get(directory.name, "")
        // Any parse exception becomes null, so an unreadable draft is skipped without opening the
        // editor.
        val session: SessionEntity? = try {
            sessionAdapter.fromJson(sessionEncoded)
        } catch (_: Exception) {
            // the saved project could not be parsed
            null
        }
        session?.let {
            // restore the aspect ratio mode
            it.restoreRatioMode()
            navigateEditorActivity(it, false)
            // The interstitial is shown only after a draft has actually been opened.
            showInterstitial()
        }
    }
}
