package com.belnevia.videomaker.effectsforpictures

import androidx.core.content.FileProvider

/**
 * FileProvider keeps its roots in a static cache, which would still point at an earlier test's
 * storage folders; tests that share a file start without it.
 */
fun clearFileProviderRoots() {
    FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        .let { (it.get(null) as MutableMap<*, *>).clear() }
}
