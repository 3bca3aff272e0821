/*
 * Each call advances the wrapped cursor one row and returns it, or null when no rows remain.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor

import android.database.Cursor

internal class MusicCursorNext(private val cursor: Cursor) : () -> Cursor? {
    override fun invoke(): Cursor? {
        if (cursor.moveToNext()) {
            return cursor
        } else return null
    }
}
