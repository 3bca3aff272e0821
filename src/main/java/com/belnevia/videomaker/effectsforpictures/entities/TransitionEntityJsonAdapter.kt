/*
 * Reads and writes TransitionEntity as a JSON object with Moshi. fromJson matches keys against a
 * fixed Options table, decodes each value with a shared String, Int or Boolean adapter, and
 * rejects explicit nulls. A bit mask records which of the four defaulted properties (effect,
 * needTwoImage, indexMedia, positionMagic) appeared. If all four did, the public constructor is
 * called; otherwise the Kotlin defaults constructor is found by reflection once, cached, and given
 * the mask. toJson writes all eight properties in a fixed order.
 */
package com.belnevia.videomaker.effectsforpictures.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TransitionEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TransitionEntity>() {
  /**
   * Order matters: selectName returns the index in this list, and the when branches in fromJson
   * match on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("path", "id", "name",
      "thumb", "effect", "needTwoImage", "indexMedia", "positionMagic")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "path")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "needTwoImage")

  /**
   * Caches the defaults constructor, looked up the first time it is needed; threads racing on that
   * first lookup may each store the same constructor, and later calls reuse it.
   */
  @Volatile
  private var constructorRef: Constructor<TransitionEntity>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TransitionEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): TransitionEntity {
    var path: String? = null
    var id: Int? = null
    var name: String? = null
    var thumb: String? = null
    var effect: String? = null
    // These are placeholders: when a key is absent, its mask bit stays set and the defaults
    // constructor uses the declared default instead of this value.
    var needTwoImage: Boolean? = false
    var indexMedia: Int? = 0
    var positionMagic: Int? = 0
    // Starts with all bits set; each defaulted property clears the bit matching its parameter
    // position, so effect (parameter 4) clears 0x10.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Duplicate keys are accepted and the last value wins, since each branch simply overwrites
      // its variable.
      when (reader.selectName(options)) {
        0 -> {
          // path
          path = stringAdapter.fromJson(reader)
          if (path == null) {
            throw Util.unexpectedNull("path", "path", reader)
          }
        }
        1 -> {
          // id
          id = intAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        2 -> {
          // name
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        3 -> {
          // thumb
          thumb = stringAdapter.fromJson(reader)
          if (thumb == null) {
            throw Util.unexpectedNull("thumb", "thumb", reader)
          }
        }
        4 -> {
          // effect
          effect = stringAdapter.fromJson(reader)
          if (effect == null) {
            throw Util.unexpectedNull("effect", "effect", reader)
          }
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          // needTwoImage
          needTwoImage = booleanAdapter.fromJson(reader)
          if (needTwoImage == null) {
            throw Util.unexpectedNull("needTwoImage", "needTwoImage", reader)
          }
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          // indexMedia
          indexMedia = intAdapter.fromJson(reader)
          if (indexMedia == null) {
            throw Util.unexpectedNull("indexMedia", "indexMedia", reader)
          }
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          // positionMagic
          positionMagic = intAdapter.fromJson(reader)
          if (positionMagic == null) {
            throw Util.unexpectedNull("positionMagic", "positionMagic", reader)
          }
          mask = mask and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value leaves the reader at the next key, even when the unknown
          // value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Matches only when bits 4 to 7 were all cleared; for example, an object lacking positionMagic
    // leaves mask 0xffffff8f and takes the reflective branch.
    if (mask == 0xffffff0f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TransitionEntity(
        path = path ?: throw Util.missingProperty("path", "path", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        thumb = thumb ?: throw Util.missingProperty("thumb", "thumb", reader),
        effect = effect as String,
        needTwoImage = needTwoImage as Boolean,
        indexMedia = indexMedia as Int,
        positionMagic = positionMagic as Int
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TransitionEntity> = this.constructorRef ?:
          TransitionEntity::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
          String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the defaults constructor's layout: the eight properties, then the mask
      // naming which ones to replace with defaults, then null for the marker parameter. Required
      // properties still throw missingProperty when their keys never appeared.
      return localConstructor.newInstance(
          path ?: throw Util.missingProperty("path", "path", reader),
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          thumb ?: throw Util.missingProperty("thumb", "thumb", reader),
          effect,
          needTwoImage,
          indexMedia,
          positionMagic,
          mask,
          null
      )
    }
  }

  /**
   * Null input throws instead of writing JSON null, and every property is written, including ones
   * equal to their defaults.
   */
  override fun toJson(writer: JsonWriter, value_: TransitionEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("thumb")
    stringAdapter.toJson(writer, value_.thumb)
    writer.name("effect")
    stringAdapter.toJson(writer, value_.effect)
    writer.name("needTwoImage")
    booleanAdapter.toJson(writer, value_.needTwoImage)
    writer.name("indexMedia")
    intAdapter.toJson(writer, value_.indexMedia)
    writer.name("positionMagic")
    intAdapter.toJson(writer, value_.positionMagic)
    writer.endObject()
  }
}
