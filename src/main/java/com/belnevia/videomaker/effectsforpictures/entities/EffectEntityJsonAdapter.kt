/*
 * Reads and writes EffectEntity as a JSON object with eight named fields through Moshi. fromJson
 * stores each recognised field in a local and records in a bit mask which of the four defaulted
 * fields (isInAsset, keepRatio, indexMedia, positionMagic) appeared. If all four appeared it calls
 * the constructor directly; otherwise it calls the Kotlin defaults constructor by reflection so
 * the declared defaults fill the gaps. toJson writes all eight fields in a fixed order.
 */
package com.belnevia.videomaker.effectsforpictures.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EffectEntityJsonAdapter(moshi: Moshi) : JsonAdapter<EffectEntity>() {
  /**
   * selectName returns a name's position in this list, so the numbers in fromJson's when branches
   * must stay in step with this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isInAsset", "id", "name", "path",
      "thumb", "keepRatio", "indexMedia", "positionMagic")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isInAsset")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Holds the constructor after the first reflective lookup, and is volatile so other threads see
   * the cached value.
   */
  @Volatile
  private var constructorRef: Constructor<EffectEntity>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("EffectEntity").append(')') }

  override fun fromJson(reader: JsonReader): EffectEntity {
    var isInAsset: Boolean? = false
    var id: Int? = null
    var name: String? = null
    var path: String? = null
    var thumb: String? = null
    var keepRatio: Boolean? = false
    var indexMedia: Int? = 0
    var positionMagic: Int? = 0
    // Starts with every bit set. Bits 0, 5, 6 and 7 match the constructor positions of the
    // defaulted parameters, and each bit is cleared when its field is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for any known field throws unexpectedNull rather than falling back
      // to a default.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          isInAsset = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isInAsset",
              "isInAsset", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
            reader)
        4 -> thumb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumb", "thumb",
            reader)
        5 -> {
          keepRatio = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keepRatio",
              "keepRatio", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          indexMedia = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indexMedia",
              "indexMedia", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          positionMagic = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("positionMagic",
              "positionMagic", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff1e is -1 with bits 0, 5, 6 and 7 cleared (0xff minus 1, 32, 64 and 128 leaves 0x1e),
    // so equality means all four defaulted fields were present. For example, a missing keepRatio
    // leaves bit 5 set, which gives 0xffffff3e and takes the reflective path.
    if (mask0 == 0xffffff1e.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return EffectEntity(
          isInAsset = isInAsset!!,
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          path = path ?: throw Util.missingProperty("path", "path", reader),
          thumb = thumb ?: throw Util.missingProperty("thumb", "thumb", reader),
          keepRatio = keepRatio!!,
          indexMedia = indexMedia!!,
          positionMagic = positionMagic!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: EffectEntity::class.java.getDeclaredConstructor(
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The argument layout mirrors the synthetic constructor: eight field values, then the mask
      // telling it which values to replace with defaults, then a null marker. The placeholder
      // values held for absent defaulted fields are ignored.
      val instance = arrayOfNulls<Any>(10)
      instance[0] = isInAsset
      // Required fields that have no default still fail with missingProperty on either path.
      instance[1] = id ?: throw Util.missingProperty("id", "id", reader)
      instance[2] = name ?: throw Util.missingProperty("name", "name", reader)
      instance[3] = path ?: throw Util.missingProperty("path", "path", reader)
      instance[4] = thumb ?: throw Util.missingProperty("thumb", "thumb", reader)
      instance[5] = keepRatio
      instance[6] = indexMedia
      instance[7] = positionMagic
      instance[8] = mask0
      instance[9] = null
      return localConstructor.newInstance(*instance)
    }
  }

  override fun toJson(writer: JsonWriter, value: EffectEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is written, including ones equal to their defaults, so the output always has all
    // eight names.
    writer.beginObject()
    writer.name("isInAsset")
    booleanAdapter.toJson(writer, value.isInAsset)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.name("thumb")
    stringAdapter.toJson(writer, value.thumb)
    writer.name("keepRatio")
    booleanAdapter.toJson(writer, value.keepRatio)
    writer.name("indexMedia")
    intAdapter.toJson(writer, value.indexMedia)
    writer.name("positionMagic")
    intAdapter.toJson(writer, value.positionMagic)
    writer.endObject()
  }
}
