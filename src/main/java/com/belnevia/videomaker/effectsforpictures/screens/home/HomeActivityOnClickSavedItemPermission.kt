package com.belnevia.videomaker.effectsforpictures.screens.home

import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.utils.navigatePlayerActivity
import com.gun0912.tedpermission.rx2.TedPermission
import kotlinx.coroutines.rx2.await
import java.io.File

//
// show the movie file saved in storage if the permissions are granted
//
suspend fun HomeActivity.onClickSavedItemPermission(permissions: Array<String>, file: File){
    // first request the permissions; on denial a message is shown
    val result = TedPermission
        .create()
        .setDeniedMessage(R.string.reject_permission)
        .setPermissions(*permissions)
        .request()
        .await()
    // On denial nothing happens here. On grant the player is given only the file's absolute path.
    if(result.isGranted)
        navigatePlayerActivity(file.absolutePath)
}
