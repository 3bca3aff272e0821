/*
 * Reads and writes VideoFrameModel as a JSON object with nine keys. fromJson walks the object in
 * any key order and decodes id with an Int adapter and the eight string fields with one shared
 * String adapter. It clears one bit of a mask for each key found. If all nine keys were found, the
 * primary constructor builds the object. Otherwise a cached reflective call to the
 * default-arguments constructor passes the mask so that missing properties take their declared
 * defaults. toJson emits the nine keys in one fixed order.
 */
package com.belnevia.videomaker.effectsforpictures.entities.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoFrameModelJsonAdapter(moshi: Moshi) : JsonAdapter<VideoFrameModel>() {

    /**
     * Each key's position in this list is the index that selectName returns, and it must match the
     * when branch and mask bit below: id is 0 and bit 0x1, accuracy is 8 and bit 0x100.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "path", "pathMp4", "name",
            "thumb", "colorkey", "similarity", "blend", "accuracy")

    /**
     * The boxed Integer type makes the adapter accept JSON null for id instead of throwing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    /**
     * Shared by all eight string properties; the "path" argument does not limit it to that field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "path")

    @Volatile
    private var constructorRef: Constructor<VideoFrameModel>? = null

    /**
     * 37 is the exact length of "GeneratedJsonAdapter(VideoFrameModel)": 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("VideoFrameModel").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoFrameModel {
        reader.beginObject()
        var id: Int? = null
        var path: String? = null
        var pathMp4: String? = null
        var name: String? = null
        var thumb: String? = null
        var colorkey: String? = null
        var similarity: String? = null
        var blend: String? = null
        var accuracy: String? = null
        // All bits start set, and finding a key clears its bit, so leftover set bits mark the
        // properties that get defaults. A key present with a JSON null still clears its bit and
        // yields null, not the default. If a key repeats, the last value wins.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    path = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    pathMp4 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    thumb = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    colorkey = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    similarity = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    blend = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    accuracy = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                -1 -> {
                    // Keys outside the options list are consumed along with their values and
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 is -1 with the nine low bits 0x1 through 0x100 cleared, which means all keys were
        // read. If only accuracy is missing, the mask stays -256 (bit 0x100 still set), so the
        // else branch runs and accuracy becomes "".
        if (mask == -512) {
            return VideoFrameModel(
                    id = id,
                    path = path,
                    pathMp4 = pathMp4,
                    name = name,
                    thumb = thumb,
                    colorkey = colorkey,
                    similarity = similarity,
                    blend = blend,
                    accuracy = accuracy
            )
        } else {
            // The signature is the nine property types followed by the int mask and the
            // DefaultConstructorMarker type, which is how Kotlin's synthetic default-arguments
            // constructor is declared.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            VideoFrameModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The mask's set bits make the constructor ignore the nulls passed for missing keys
            // and use the defaults instead; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    id,
                    path,
                    pathMp4,
                    name,
                    thumb,
                    colorkey,
                    similarity,
                    blend,
                    accuracy,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VideoFrameModel?) {
        // Writing a null model is refused; a nullSafe() wrapper is needed to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The nine names are always written in this order. A null property is passed to the
        // nullable adapter, so whether it shows up depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value_.path)
        writer.name("pathMp4")
        nullableStringAdapter.toJson(writer, value_.pathMp4)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("thumb")
        nullableStringAdapter.toJson(writer, value_.thumb)
        writer.name("colorkey")
        nullableStringAdapter.toJson(writer, value_.colorkey)
        writer.name("similarity")
        nullableStringAdapter.toJson(writer, value_.similarity)
        writer.name("blend")
        nullableStringAdapter.toJson(writer, value_.blend)
        writer.name("accuracy")
        nullableStringAdapter.toJson(writer, value_.accuracy)
        writer.endObject()
    }
}
