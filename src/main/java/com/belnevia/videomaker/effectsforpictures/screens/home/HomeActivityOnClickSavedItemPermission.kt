package com.belnevia.videomaker.effectsforpictures.screens.home

import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.utils.navigatePlayerActivity
import com.tedpark.tedpermission.rx2.TedRx2Permission
import kotlinx.coroutines.rx2.await
import java.io.File

//
// показать сохраненный в хранилище файл фильма, если разрешения получены
//
suspend fun HomeActivity.onClickSavedItemPermission(permissions: Array<String>, file: File){
    // сначала запрашиваем разрешения; при отказе показывается сообщение
    val result = TedRx2Permission
        .with(this)
        .setDeniedMessage(R.string.reject_permission)
        .setPermissions(*permissions)
        .request()
        .await()
    // On denial nothing happens here. On grant the player is given only the file's absolute path.
    if(result.isGranted)
        navigatePlayerActivity(file.absolutePath)
}
