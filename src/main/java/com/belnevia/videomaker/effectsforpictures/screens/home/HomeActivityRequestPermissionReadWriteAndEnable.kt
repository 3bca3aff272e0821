package com.belnevia.videomaker.effectsforpictures.screens.home

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.belnevia.videomaker.effectsforpictures.R
import com.gun0912.tedpermission.rx2.TedPermission
import kotlinx.coroutines.rx2.await

//
// запрашивает разрешения и выполняет блок, если они получены
// box - после завершения запроса снова становится кликабельным
//
suspend fun AppCompatActivity.requestReadWritePermissionAndEnable(permissions: Array<String>, block: () -> Unit, box: View) {
    val result = TedPermission
        .create()
        .setDeniedMessage(R.string.reject_permission)
        .setPermissions(*permissions)
        .request()
        .await()
    if(result.isGranted)
        block()
    // Runs after both grant and denial. If the request throws, this line is skipped and box stays
    // unclickable.
    box.isClickable = true
}
