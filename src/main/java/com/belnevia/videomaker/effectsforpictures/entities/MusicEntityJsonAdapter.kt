/*
 * Converts MusicEntity to and from a JSON object using the eight names in options, handing each
 * value to a Boolean, Int, String or Long adapter taken from the Moshi instance. While reading, a
 * bitmask records which properties that have defaults were present. If all of them appeared, the
 * primary constructor is called directly; otherwise a cached reflective call to Kotlin's defaults
 * constructor passes the mask, so the absent properties take their declared defaults. Writing
 * always emits all eight fields in a fixed order.
 */
package com.belnevia.videomaker.effectsforpictures.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

public class MusicEntityJsonAdapter(moshi: Moshi) : JsonAdapter<MusicEntity>() {
  /**
   * selectName returns an index into this list, so the when branches in fromJson must stay in the
   * same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isInAsset", "id", "name", "path",
      "thumb", "artist", "duration", "assetsPath")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isInAsset")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, 
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), 
      "name")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, 
      emptySet(), "duration")

  @Volatile
  private var constructorRef: Constructor<MusicEntity>? = null

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MusicEntity").append(')') }

  public override fun fromJson(reader: JsonReader): MusicEntity? {
    // These starting values are placeholders. When a field is absent, its mask bit stays set and
    // the constructor's own default is used instead, so isInAsset still ends up true.
    var isInAsset: Boolean? = false
    var id: Int? = null
    var name: String? = null
    var path: String? = null
    var thumb: String? = null
    var artist: String? = null
    var duration: Long? = 0L
    var assetsPath: String? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null property is rejected with an error that carries the
          // reader's path, instead of being stored.
          isInAsset = booleanAdapter.fromJson(reader)
          if (isInAsset == null) {
            throw unexpectedNull("isInAsset", "isInAsset", reader)
          }
          // Bit 0 stands for isInAsset, the first constructor parameter, and bits 3 to 7 below
          // stand for path through assetsPath.
          mask0 = mask0 and 0x0001.inv()
        }
        // id and name have no defaults, so they clear no bit. If either is absent, missingProperty
        // reports it after the loop.
        1 -> id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        3 -> {
          path = stringAdapter.fromJson(reader) ?: throw unexpectedNull("path", "path", reader)
          mask0 = mask0 and 0x0008.inv()
        }
        4 -> {
          thumb = stringAdapter.fromJson(reader) ?: throw unexpectedNull("thumb", "thumb", reader)
          mask0 = mask0 and 0x0010.inv()
        }
        5 -> {
          artist = stringAdapter.fromJson(reader) ?: throw unexpectedNull("artist", "artist", reader)
          mask0 = mask0 and 0x0020.inv()
        }
        6 -> {
          duration = longAdapter.fromJson(reader) ?:
              throw unexpectedNull("duration", "duration", reader)
          mask0 = mask0 and 0x0040.inv()
        }
        7 -> {
          assetsPath = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("assetsPath", "assetsPath", reader)
          mask0 = mask0 and 0x0080.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x00F9 covers bits 0 and 3 to 7, the six defaulted parameters. If all six appeared, mask0
    // equals the inverse of 0x00F9, and every !! below holds because each of those variables was
    // assigned a non-null value.
    if (mask0 == 0x00F9.inv()) {
      return MusicEntity(
          isInAsset = isInAsset!!,
          id = id ?: throw missingProperty("id", "id", reader),
          name = name ?: throw missingProperty("name", "name", reader),
          path = path!!,
          thumb = thumb!!,
          artist = artist!!,
          duration = duration!!,
          assetsPath = assetsPath!!
      )
    } else {
      // The parameter list is the eight properties, followed by the int mask and the marker type
      // that Kotlin adds to a constructor with default values.
      val localConstructor: Constructor<MusicEntity> = this.constructorRef ?:
          MusicEntity::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          String::class.java, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A set bit in mask0 makes that parameter take its default. For example, JSON with only id
      // and name leaves bits 0 and 3 to 7 set, giving isInAsset true, empty strings and duration
      // 0.
      return localConstructor.newInstance(
          isInAsset,
          id ?: throw missingProperty("id", "id", reader),
          name ?: throw missingProperty("name", "name", reader),
          path,
          thumb,
          artist,
          duration,
          assetsPath,
          mask0,
          null
      )
    }
  }

  /**
   * Every property is written, including those equal to their defaults, so the output always
   * contains all eight names.
   */
  public override fun toJson(writer: JsonWriter, value_: MusicEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isInAsset")
    booleanAdapter.toJson(writer, value_.isInAsset)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("path")
    stringAdapter.toJson(writer, value_.path)
    writer.name("thumb")
    stringAdapter.toJson(writer, value_.thumb)
    writer.name("artist")
    stringAdapter.toJson(writer, value_.artist)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.name("assetsPath")
    stringAdapter.toJson(writer, value_.assetsPath)
    writer.endObject()
  }
}
