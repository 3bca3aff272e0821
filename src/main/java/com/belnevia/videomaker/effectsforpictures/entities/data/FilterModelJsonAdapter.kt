/*
 * Converts FilterModel to and from JSON with Moshi, using the same bit-mask scheme over four keys.
 * Keys that are read clear bits in mask0. A complete object goes through the primary constructor.
 * A partial one goes through the cached defaults constructor, so missing keys get their Kotlin
 * defaults.
 */
package com.belnevia.videomaker.effectsforpictures.entities.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterModel>() {
    /**
     * The index returned by selectName picks both the branch and the bit it clears, so this order
     * must stay aligned with both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "path", "thumb")

        private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
                emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * Looked up on the first partial object and then reused.
     */
    @Volatile
    private var constructorRef: Constructor<FilterModel>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("FilterModel").append(')') }

    override fun fromJson(reader: JsonReader): FilterModel {
        var id: Int? = null
        var name: String? = null
        var path: String? = null
        var thumb: String? = null
        // Starts with all bits set; any bit among the low four that is still set after the loop
        // marks an absent key.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    path = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    thumb = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
            }
        }
        reader.endObject()
        // -16 is -1 with bits 0 to 3 cleared. For example, {"id":1,"path":"a"} clears bits 0 and
        // 2, giving -6, so the defaults constructor is used.
        if (mask0 == -16) {
            return FilterModel(
                    id = id,
                    name = name,
                    path = path,
                    thumb = thumb )
        } else {
            // Missing fields: use the synthetic defaults constructor so Kotlin defaults apply
            var localConstructor: Constructor<FilterModel>? = constructorRef
            if (localConstructor == null) {
                // The parameters are the four property types, then the int mask and the marker;
                // these must match the class exactly.
                localConstructor = FilterModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // With mask0 = -6, name and thumb take their default of an empty string, while id and
            // path keep the parsed values. The final null fills the marker.
            return localConstructor!!.newInstance(id, name, path, thumb, mask0, null)
        }
    }

    /**
     * Writes all four keys in a fixed order. A null property goes to the nullable adapter, and the
     * writer's null setting decides how it appears.
     */
    override fun toJson(writer: JsonWriter, value: FilterModel?) {
        if (value == null)
        {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("path")
        this.nullableStringAdapter.toJson(writer, value.path)
        writer.name("thumb")
        this.nullableStringAdapter.toJson(writer, value.thumb)
        writer.endObject()
    }
}
