/*
 * Turns a TedPermission request into a suspend call that runs block only on grant.
 */
package com.belnevia.videomaker.effectsforpictures.screens.home

import androidx.appcompat.app.AppCompatActivity
import com.belnevia.videomaker.effectsforpictures.R
import com.gun0912.tedpermission.rx2.TedPermission
import kotlinx.coroutines.rx2.await

//
// requests the permissions and runs the block if they are granted
//
suspend fun AppCompatActivity.requestReadWritePermission(permissions: Array<String>, block: () -> Unit) {
    // await suspends until the request finishes; if the request fails, await rethrows the error,
    // so block is skipped.
    val result = TedPermission
        .create()
        .setDeniedMessage(R.string.reject_permission)
        .setPermissions(*permissions)
        .request()
        .await()
    if(result.isGranted)
        block()
}
