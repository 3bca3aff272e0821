/*
 * Converts FilterEntity to and from a JSON object with the keys isInAsset, id, name, path and
 * thumb, using boolean, int and string adapters taken once from the supplied Moshi. Reading
 * collects each field into a nullable local and records in a bit mask whether isInAsset was
 * present. It then calls either the plain constructor or a cached reflective constructor that lets
 * Kotlin fill in the default. Writing emits all five keys in a fixed order.
 */
package com.belnevia.videomaker.effectsforpictures.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FilterEntity>() {
  /**
   * The order of these names is the index that selectName returns, so the when branches 0 to 4
   * depend on it, and any key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isInAsset", "id", "name",
      "path", "thumb")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isInAsset")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Looked up on the first read that lacks isInAsset and reused after that; volatile so other
   * threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<FilterEntity>? = null

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("FilterEntity").append(')') }

  public override fun fromJson(reader: JsonReader): FilterEntity {
    // Only isInAsset has a constructor default, so it starts non-null; the other four must appear
    // in the JSON or a missing-property error is thrown.
    var isInAsset: Boolean? = false
    var id: Int? = null
    var name: String? = null
    var path: String? = null
    var thumb: String? = null
    // Bit cleared for each parameter with a default value that was read from JSON
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isInAsset = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isInAsset",
              "isInAsset", reader)
          // Clears bit 0, taking mask0 from -1 (all bits set) to 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // A JSON null for any field throws instead of being stored, and a repeated key overwrites
        // the earlier value.
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        3 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
            reader)
        4 -> thumb = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumb", "thumb",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object that includes "isInAsset":true leaves mask0 at 0xfffffffe and takes this
    // branch, while one that omits the key keeps mask0 at -1 and goes to the else branch.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FilterEntity(
          isInAsset = isInAsset as Boolean,
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          path = path ?: throw Util.missingProperty("path", "path", reader),
          thumb = thumb ?: throw Util.missingProperty("thumb", "thumb", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<FilterEntity> = this.constructorRef
          ?: FilterEntity::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bit 0 still set in mask0 makes the defaults constructor ignore the false passed here and
      // use the declared default for isInAsset.
      return localConstructor.newInstance(
          isInAsset,
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          path ?: throw Util.missingProperty("path", "path", reader),
          thumb ?: throw Util.missingProperty("thumb", "thumb", reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: FilterEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written under the same names the reader's options match, so fromJson can read this
    // output back.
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
    writer.endObject()
  }
}
