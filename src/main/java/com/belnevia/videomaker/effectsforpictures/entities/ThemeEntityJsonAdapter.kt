/*
 * Converts ThemeEntity to and from a JSON object with seven fixed keys. fromJson sends each key
 * through the options table to a shared Int or String adapter. It builds the entity only after the
 * closing brace, so every key needs a non-null value. toJson writes the same seven keys in a fixed
 * order.
 */
package com.belnevia.videomaker.effectsforpictures.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [ThemeEntity]
 */
class ThemeEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ThemeEntity>() {
    /**
     * The position of each name is the index that selectName returns and that the when in fromJson
     * matches on (id is 0, totalImage is 6). Reordering this list without renumbering the branches
     * would store values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "thumb", "path", "filterId", "frameId", "musicId",
            "totalImage")

    /**
     * One Int adapter serves id, filterId, frameId, musicId and totalImage, for both reading and
     * writing.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * The capacity 33 is the exact length of the resulting text,
     * GeneratedJsonAdapter(ThemeEntity).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ThemeEntity").append(')') 
    }

    override fun fromJson(reader: JsonReader): ThemeEntity {
        reader.beginObject()
        // Each local stays null until its key is read, which is how an absent key is detected
        // after the loop.
        var id: Int? = null
        var thumb: String? = null
        var path: String? = null
        var filterId: Int? = null
        var frameId: Int? = null
        var musicId: Int? = null
        var totalImage: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once through unexpectedNull, and a repeated key
                // keeps its later value.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> thumb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumb",
                    "thumb", reader)
                2 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path",
                    "path", reader)
                3 -> filterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterId",
                    "filterId", reader)
                4 -> frameId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frameId",
                    "frameId", reader)
                5 -> musicId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("musicId",
                    "musicId", reader)
                6 -> totalImage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalImage",
                    "totalImage", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name must be skipped before its value, so for an extra key holding an
                    // array, both the key and the whole array are passed over.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported here, after endObject, so input with only six of the seven
        // keys fails with missingProperty naming the absent one.
        return ThemeEntity(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            thumb = thumb ?: throw Util.missingProperty("thumb", "thumb", reader),
            path = path ?: throw Util.missingProperty("path", "path", reader),
            filterId = filterId ?: throw Util.missingProperty("filterId", "filterId", reader),
            frameId = frameId ?: throw Util.missingProperty("frameId", "frameId", reader),
            musicId = musicId ?: throw Util.missingProperty("musicId", "musicId", reader),
            totalImage = totalImage ?: throw Util.missingProperty("totalImage", "totalImage",
                reader)
        )
    }

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
       "thumb")

    override fun toJson(writer: JsonWriter, value_: ThemeEntity?) {
        if (value_ == null) {
            // A null entity is rejected rather than written as JSON null; callers that want null
            // output wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("thumb")
        stringAdapter.toJson(writer, value_.thumb)
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("filterId")
        intAdapter.toJson(writer, value_.filterId)
        writer.name("frameId")
        intAdapter.toJson(writer, value_.frameId)
        writer.name("musicId")
        intAdapter.toJson(writer, value_.musicId)
        writer.name("totalImage")
        intAdapter.toJson(writer, value_.totalImage)
        writer.endObject()
    }
}
