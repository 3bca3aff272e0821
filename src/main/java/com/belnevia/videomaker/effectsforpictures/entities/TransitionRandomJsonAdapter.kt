/*
 * Converts TransitionRandom to and from a JSON object with two integer keys. fromJson decodes each
 * known key with one Int adapter, rejects explicit nulls, skips unknown keys, and records in a bit
 * mask which keys appeared. If both appear, the constructor is called directly; otherwise a
 * defaults constructor, found by reflection and cached, supplies 1 for whatever was missing.
 */
package com.belnevia.videomaker.effectsforpictures.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TransitionRandomJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TransitionRandom>() {
  private val options: JsonReader.Options = JsonReader.Options.of("position", "totalIndex")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "position")

  @Volatile
  private var constructorRef: Constructor<TransitionRandom>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TransitionRandom").append(')')
  }

  override fun fromJson(reader: JsonReader): TransitionRandom {
    // Zero is only a placeholder: a missing key leaves its mask bit set, so the constructor uses
    // the declared default of 1 instead.
    var position: Int? = 0
    var totalIndex: Int? = 0
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // position
          position = intAdapter.fromJson(reader)
          if (position == null) {
            throw Util.unexpectedNull("position", "position", reader)
          }
          // position is parameter 0, so it clears bit 0; totalIndex clears bit 1.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // totalIndex
          totalIndex = intAdapter.fromJson(reader)
          if (totalIndex == null) {
            throw Util.unexpectedNull("totalIndex", "totalIndex", reader)
          }
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys present leaves 0xfffffffc; for {"position":7} the mask is 0xfffffffd, so the
    // reflective path builds TransitionRandom(7, 1).
    if (mask == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TransitionRandom(
        position = position as Int,
        totalIndex = totalIndex as Int
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TransitionRandom> = this.constructorRef ?:
          TransitionRandom::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask argument tells the defaults constructor which parameters to replace, and the
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(
          position,
          totalIndex,
          mask,
          null
      )
    }
  }

  /**
   * Null input throws rather than writing JSON null, and both fields are always written.
   */
  override fun toJson(writer: JsonWriter, value_: TransitionRandom?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.name("totalIndex")
    intAdapter.toJson(writer, value_.totalIndex)
    writer.endObject()
  }
}
