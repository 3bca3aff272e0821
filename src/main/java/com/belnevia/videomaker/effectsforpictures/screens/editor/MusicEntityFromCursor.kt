package com.belnevia.videomaker.effectsforpictures.screens.editor

import android.database.Cursor

import com.belnevia.videomaker.effectsforpictures.entities.MusicEntity

/**
 * The index is offset by assetsMusicSize, so with 10 asset tracks row 0 becomes 10. Columns are
 * read as id, path, name, duration.
 */
internal class MusicEntityFromCursor(private val assetsMusicSize: Int) :
    Function2<@ParameterName(name = "i") Int, @ParameterName(name = "c") Cursor, MusicEntity?> {
    override fun invoke(i: Int, c: Cursor): MusicEntity? {
        var id = c.getString(0) ?: ""
        var path = c.getString(1) ?: ""
        val name = c.getString(2) ?: ""
        val durationInMillis = c.getLong(3)

        // A null or empty path yields null instead of an entity.
        if (path.isNotEmpty())
            return MusicEntity(
                false,
                i + assetsMusicSize,
                id,
                path,
                "",
                name,
                durationInMillis,
            )


        return null

    }
}
