package com.belnevia.videomaker.effectsforpictures.screens.home

import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.utils.navigatePlayerActivity
import com.gun0912.tedpermission.rx2.TedPermission
import kotlinx.coroutines.rx2.await
import java.io.File

//
// показать сохраненный в хранилище файл фильма, если разрешения получены
//
suspend fun HomeActivity.onClickSavedItemPermission(permissions: Array<String>, file: File){
    // сначала запрашиваем разрешения; при отказе показывается сообщение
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
