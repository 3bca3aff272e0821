/*
 * Converts EffectModel to and from JSON with Moshi, handing each value to a nullable Int, Boolean
 * or String adapter. fromJson records in a bit mask which of the seven keys appeared. When all
 * seven appeared it calls the primary constructor. Otherwise it calls Kotlin's defaults
 * constructor, found by reflection once and then cached, so that absent keys keep their declared
 * defaults. toJson always writes all seven keys in declaration order.
 */
package com.belnevia.videomaker.effectsforpictures.entities.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EffectModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EffectModel>() {
    /**
     * selectName returns a key's position in this list, so this order must match the when
     * branches: index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "indexMedia",
            "keepRatio", "name", "path", "positionMagic", "thumb")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "id")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "keepRatio")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * Set lazily the first time a key is missing; it is volatile so other threads see the stored
     * constructor, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<EffectModel>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("EffectModel").append(')') }

    override fun fromJson(reader: JsonReader): EffectModel {
        var id: Int? = null
        var indexMedia: Int? = null
        var keepRatio: Boolean? = null
        var name: String? = null
        var path: String? = null
        var positionMagic: Int? = null
        var thumb: String? = null

        // All bits start set, and each key that is read clears its own bit.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra JSON fields
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.nullableIntAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // stays null instead of taking the default.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    indexMedia = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    keepRatio = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    path = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    positionMagic = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    thumb = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
            }
        }
        reader.endObject()
        // -128 is -1 with bits 0 to 6 cleared, which means every key was present. JSON holding
        // only id and name leaves -10, which takes the else branch.
        if (mask0 == -128) {
            return EffectModel(
                    id = id,
                    indexMedia = indexMedia,
                    keepRatio = keepRatio,
                    name = name,
                    path = path,
                    positionMagic = positionMagic,
                    thumb = thumb )
        } else {
            // Missing fields: use the synthetic defaults constructor so Kotlin defaults apply
            var localConstructor: Constructor<EffectModel>? = constructorRef
            if (localConstructor == null) {
                // The parameter types must mirror the primary constructor, followed by an int mask
                // and the marker, or the lookup throws NoSuchMethodException.
                localConstructor = EffectModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java, String::class.java,
                        Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // Each bit still set in mask0 makes the constructor use that parameter's default in
            // place of the null passed here. With -10, indexMedia, keepRatio, path, positionMagic
            // and thumb get their defaults.
            return localConstructor!!.newInstance(id, indexMedia, keepRatio,
                    name, path, positionMagic,
                    thumb, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: EffectModel?) {
        if (value == null)
        {
        // A null model is rejected rather than written as JSON null.
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableIntAdapter.toJson(writer, value.id)
        writer.name("indexMedia")
        this.nullableIntAdapter.toJson(writer, value.indexMedia)
        writer.name("keepRatio")
        this.nullableBooleanAdapter.toJson(writer, value.keepRatio)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("path")
        this.nullableStringAdapter.toJson(writer, value.path)
        writer.name("positionMagic")
        this.nullableIntAdapter.toJson(writer, value.positionMagic)
        writer.name("thumb")
        this.nullableStringAdapter.toJson(writer, value.thumb)
        writer.endObject()
    }
}
