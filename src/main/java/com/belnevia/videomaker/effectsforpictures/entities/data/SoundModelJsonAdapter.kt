/*
 * Converts SoundModel objects to and from JSON objects with seven keys. fromJson accepts the keys
 * in any order and decodes each value with a shared nullable adapter for its type. It records in a
 * bit mask which keys appeared. When every key was present it calls the primary constructor;
 * otherwise it calls Kotlin's default-arguments constructor through reflection, so absent
 * properties keep their declared defaults. toJson writes all seven keys in a fixed order.
 */
package com.belnevia.videomaker.effectsforpictures.entities.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SoundModelJsonAdapter(moshi: Moshi) : JsonAdapter<SoundModel>() {

    /**
     * The key order sets the indexes that selectName returns, and each index must match its when
     * branch and mask bit (artist is 0 and bit 0x1, thumb is 6 and bit 0x40).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("artist", "assetsPath", "duration",
            "id", "name", "path", "thumb")

    /**
     * This one String adapter serves all five string properties, not just artist.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "artist")

    /**
     * Asking for the boxed Long type lets a JSON null decode to null instead of failing, as a
     * primitive long adapter would.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "duration")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    /**
     * Caches the reflective constructor after the first object that lacks a key; if two threads
     * race, both look it up and store an equivalent value.
     */
    @Volatile
    private var constructorRef: Constructor<SoundModel>? = null

    /**
     * The capacity of 32 is the exact length of "GeneratedJsonAdapter(SoundModel)": 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("SoundModel").append(')')
    }

    override fun fromJson(reader: JsonReader): SoundModel {
        reader.beginObject()
        var artist: String? = null
        var assetsPath: String? = null
        var duration: Long? = null
        var id: Int? = null
        var name: String? = null
        var path: String? = null
        var thumb: String? = null
        // Starts with all bits set, and each key seen clears its own bit, so a bit still set means
        // that property takes its default. An explicit JSON null also clears the bit, so the
        // property stays null rather than becoming the default; a repeated key just overwrites the
        // earlier value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    artist = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    assetsPath = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    duration = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    path = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    thumb = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // Unknown keys are dropped, name and value together, so extra JSON fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the seven low bits 0x1 through 0x40 cleared, meaning every key appeared.
        // For example, JSON with only name and duration leaves -1 & ~0x14 = -21, so the else
        // branch gives the other five properties their defaults.
        if (mask == -128) {
            return SoundModel(
                    artist = artist,
                    assetsPath = assetsPath,
                    duration = duration,
                    id = id,
                    name = name,
                    path = path,
                    thumb = thumb
            )
        } else {
            // The lookup targets the synthetic constructor that takes the seven property types, an
            // int mask and a DefaultConstructorMarker.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            SoundModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Long::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Set mask bits tell the constructor which arguments to replace with defaults, so the
            // nulls passed for absent keys are ignored; the marker is passed as null.
            return localConstructor.newInstance(
                    artist,
                    assetsPath,
                    duration,
                    id,
                    name,
                    path,
                    thumb,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SoundModel?) {
        // A null is rejected rather than written; callers needing JSON null must use the
        // nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named even when its property is null; whether the null then appears depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("artist")
        nullableStringAdapter.toJson(writer, value_.artist)
        writer.name("assetsPath")
        nullableStringAdapter.toJson(writer, value_.assetsPath)
        writer.name("duration")
        nullableLongAdapter.toJson(writer, value_.duration)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value_.path)
        writer.name("thumb")
        nullableStringAdapter.toJson(writer, value_.thumb)
        writer.endObject()
    }
}
