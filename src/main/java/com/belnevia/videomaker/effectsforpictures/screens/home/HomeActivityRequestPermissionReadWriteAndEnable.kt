package com.belnevia.videomaker.effectsforpictures.screens.home

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.belnevia.videomaker.effectsforpictures.R
import com.gun0912.tedpermission.rx2.TedPermission
import kotlinx.coroutines.rx2.await

//
// requests the permissions and runs the block if they are granted
// view - becomes clickable again after the request completes
//
suspend fun AppCompatActivity.requestReadWritePermissionAndEnable(permissions: Array<String>, block: () -> Unit, view: View) {
    val result = TedPermission
        .create()
        .setDeniedMessage(R.string.reject_permission)
        .setPermissions(*permissions)
        .request()
        .await()
    if(result.isGranted)
        block()
    // Runs after both grant and denial. If the request throws, this line is skipped and view stays
    // unclickable.
    view.isClickable = true
}
