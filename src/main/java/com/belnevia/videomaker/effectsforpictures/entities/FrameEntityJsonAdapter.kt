/*
 * Converts FrameEntity objects to and from JSON objects with nine keys, one Int and eight Strings,
 * using Moshi's streaming reader and writer. Reading matches each key to a position in a fixed
 * option table and stores its value in a local nullable. The entity is built only after the object
 * closes, so both explicit nulls and absent keys fail. Writing emits every key in the same fixed
 * order and reuses one string adapter for all text fields.
 */
package com.belnevia.videomaker.effectsforpictures.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class FrameEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FrameEntity>() {
    /**
     * selectName returns a position in this list, and the when branches in fromJson depend on that
     * exact order, so inserting or reordering a key here shifts every index after it.
     */
    private val options = JsonReader.Options.of(
        "id", "name", "path", "pathMp4",
        "colorkey", "similarity", "blend", "accuracy", "thumb"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    /**
     * This one String adapter is reused for all eight text fields, both when reading and when
     * writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("FrameEntity")
        append(')')
    }

    override fun fromJson(reader: JsonReader): FrameEntity {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var path: String? = null
        var pathMp4: String? = null
        var colorkey: String? = null
        var similarity: String? = null
        var blend: String? = null
        var accuracy: String? = null
        var thumb: String? = null
        // If a key repeats in the input, the later value overwrites the earlier one, because each
        // branch simply reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any known key throws at once instead of being treated
                // as an absent key.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path", reader)
                3 -> pathMp4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pathMp4", "pathMp4", reader)
                4 -> colorkey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("colorkey", "colorkey", reader)
                5 -> similarity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("similarity", "similarity", reader)
                6 -> blend = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blend", "blend", reader)
                7 -> accuracy = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accuracy", "accuracy", reader)
                8 -> thumb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumb", "thumb", reader)
                -1 -> {
                    // An unknown key, such as an extra "foo": 5, yields -1 and its value is
                    // consumed whole, so the reader stays aligned on the next name.
                    reader.skipName(); reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every key is required: if the input lacks "thumb", the whole object is still read, and
        // then this throws naming that key.
        return FrameEntity(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            path = path ?: throw Util.missingProperty("path", "path", reader),
            pathMp4 = pathMp4 ?: throw Util.missingProperty("pathMp4", "pathMp4", reader),
            colorkey = colorkey ?: throw Util.missingProperty("colorkey", "colorkey", reader),
            similarity = similarity ?: throw Util.missingProperty("similarity", "similarity", reader),
            blend = blend ?: throw Util.missingProperty("blend", "blend", reader),
            accuracy = accuracy ?: throw Util.missingProperty("accuracy", "accuracy", reader),
            thumb = thumb ?: throw Util.missingProperty("thumb", "thumb", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FrameEntity?) {
        // A null entity is rejected rather than written as JSON null, and the message points to
        // nullSafe for callers that need nulls written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id"); intAdapter.toJson(writer, value_.id)
        writer.name("name"); stringAdapter.toJson(writer, value_.name)
        writer.name("path"); stringAdapter.toJson(writer, value_.path)
        writer.name("pathMp4"); stringAdapter.toJson(writer, value_.pathMp4)
        writer.name("colorkey"); stringAdapter.toJson(writer, value_.colorkey)
        writer.name("similarity"); stringAdapter.toJson(writer, value_.similarity)
        writer.name("blend"); stringAdapter.toJson(writer, value_.blend)
        writer.name("accuracy"); stringAdapter.toJson(writer, value_.accuracy)
        writer.name("thumb"); stringAdapter.toJson(writer, value_.thumb)
        writer.endObject()
    }
}
