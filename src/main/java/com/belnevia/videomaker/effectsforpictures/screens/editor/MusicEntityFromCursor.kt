package com.belnevia.videomaker.effectsforpictures.screens.editor

import android.database.Cursor

import com.belnevia.videomaker.effectsforpictures.entities.MusicEntity

/**
 * The index is offset by assetsMusicSize, so with 10 asset tracks row 0 becomes 10. Columns are
 * read as title, path, artist, duration.
 */
internal class MusicEntityFromCursor(private val assetsMusicSize: Int) :
    (Int, Cursor) -> MusicEntity? {
    override fun invoke(index: Int, cursor: Cursor): MusicEntity? {
        val title = cursor.getString(0) ?: ""
        val path = cursor.getString(1) ?: ""
        val artist = cursor.getString(2) ?: ""
        val durationInMillis = cursor.getLong(3)

        // A null or empty path yields null instead of an entity.
        if (path.isNotEmpty())
            return MusicEntity(
                false,
                index + assetsMusicSize,
                title,
                path,
                "",
                artist,
                durationInMillis,
            )


        return null

    }
}
