/*
 * Reads and writes SessionEntity as a JSON object with fifteen named fields, using one child
 * adapter per value type taken from the Moshi instance at construction. fromJson matches each name
 * against a fixed option table by index, keeps every value in a local, and records in a bitmask
 * which fields with constructor defaults were seen. After the object ends it either calls the
 * constructor directly or, when any default is needed, calls a reflective constructor whose lookup
 * is cached in a shared field. toJson writes the same fifteen names in option-table order.
 */
package com.belnevia.videomaker.effectsforpictures.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SessionEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SessionEntity>() {
  /**
   * Positions in this table are the indices selectName returns, so the order must match the when
   * branches in fromJson; a name not in the table gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdTime", "mediaList",
      "ratioEditorMode", "theme", "frame", "filter", "music", "musicStartTime", "musicEndTime",
      "musicDuration", "themeSelectedPosition", "transitionSelectedPosition",
      "effectSelectedPosition", "frameSelectedPosition", "filterSelectedPosition")

  /**
   * One adapter per value type is shared across fields: intAdapter serves ratioEditorMode and all
   * five selected positions, and nullableFloatAdapter serves the three music times.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createdTime")

  private val listOfMediaEntityAdapter: JsonAdapter<List<MediaEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MediaEntity::class.java),
      emptySet(), "mediaList")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "ratioEditorMode")

  private val nullableThemeEntityAdapter: JsonAdapter<ThemeEntity?> =
      moshi.adapter(ThemeEntity::class.java, emptySet(), "theme")

  private val nullableFrameEntityAdapter: JsonAdapter<FrameEntity?> =
      moshi.adapter(FrameEntity::class.java, emptySet(), "frame")

  private val nullableFilterEntityAdapter: JsonAdapter<FilterEntity?> =
      moshi.adapter(FilterEntity::class.java, emptySet(), "filter")

  private val nullableMusicEntityAdapter: JsonAdapter<MusicEntity?> =
      moshi.adapter(MusicEntity::class.java, emptySet(), "music")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "musicStartTime")

  @Volatile
  private var constructorRef: Constructor<SessionEntity>? = null

  /**
   * The capacity 35 equals the appended length: 20 + 1 + 13 + 1 characters.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("SessionEntity").append(')') }

  override fun fromJson(reader: JsonReader): SessionEntity {
    // createdTime and mediaList start null and have no mask bit, so they must appear in the JSON;
    // the Int fields that start at 0 only hold placeholders until read.
    var createdTime: Long? = null
    var mediaList: List<MediaEntity>? = null
    var ratioEditorMode: Int? = 0
    var theme: ThemeEntity? = null
    var frame: FrameEntity? = null
    var filter: FilterEntity? = null
    var music: MusicEntity? = null
    var musicStartTime: Float? = null
    var musicEndTime: Float? = null
    var musicDuration: Float? = null
    var themeSelectedPosition: Int? = 0
    var transitionSelectedPosition: Int? = 0
    var effectSelectedPosition: Int? = 0
    var frameSelectedPosition: Int? = 0
    var filterSelectedPosition: Int? = 0
    // All bits start set, and each branch for a field with a default clears the bit at that
    // field's constructor position (ratioEditorMode is position 2, filterSelectedPosition position
    // 14), so a bit still set means the field was not seen and needs its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null and a missing key fail at different points: null throws here as an
          // unexpected null, and absence throws after the loop as a missing property. If a key
          // repeats, the later value wins.
          createdTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdTime",
              "createdTime", reader)
        }
        1 -> {
          mediaList = listOfMediaEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaList",
              "mediaList", reader)
        }
        2 -> {
          ratioEditorMode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratioEditorMode",
              "ratioEditorMode", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // A JSON null is accepted and still clears the bit, so an explicit null replaces the
          // class default with null.
          theme = nullableThemeEntityAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          frame = nullableFrameEntityAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          filter = nullableFilterEntityAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          music = nullableMusicEntityAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          musicStartTime = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          musicEndTime = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          musicDuration = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          themeSelectedPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("themeSelectedPosition",
              "themeSelectedPosition", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          transitionSelectedPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("transitionSelectedPosition",
              "transitionSelectedPosition", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          effectSelectedPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectSelectedPosition",
              "effectSelectedPosition", reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          frameSelectedPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("frameSelectedPosition",
              "frameSelectedPosition", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          filterSelectedPosition = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filterSelectedPosition",
              "filterSelectedPosition", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        -1 -> {
          // Unknown names and their values are consumed whole so the reader stays on the next
          // name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff8003 has bits 0, 1 and 15 upward set and bits 2 through 14 clear, which mask0 reaches
    // only when all thirteen defaulted fields were read, so the ordinary constructor can be
    // called. Example: JSON with only createdTime, mediaList and theme leaves mask0 at 0xfffffff7,
    // which differs, so the else branch runs.
    if (mask0 == 0xffff8003.toInt()) {
      return SessionEntity(
        createdTime = createdTime ?: throw Util.missingProperty("createdTime", "createdTime",
            reader),
        mediaList = mediaList ?: throw Util.missingProperty("mediaList", "mediaList", reader),
        ratioEditorMode = ratioEditorMode!!,
        theme = theme,
        frame = frame,
        filter = filter,
        music = music,
        musicStartTime = musicStartTime,
        musicEndTime = musicEndTime,
        musicDuration = musicDuration,
        themeSelectedPosition = themeSelectedPosition!!,
        transitionSelectedPosition = transitionSelectedPosition!!,
        effectSelectedPosition = effectSelectedPosition!!,
        frameSelectedPosition = frameSelectedPosition!!,
        filterSelectedPosition = filterSelectedPosition!!
      )
    } else {
      // The Kotlin default-argument constructor takes the fifteen properties, an int bitmask and a
      // marker; the parameter classes listed must mirror the SessionEntity constructor exactly or
      // getDeclaredConstructor throws.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: SessionEntity::class.java.getDeclaredConstructor(
          Long::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          ThemeEntity::class.java, FrameEntity::class.java, FilterEntity::class.java,
          MusicEntity::class.java, Float::class.javaObjectType, Float::class.javaObjectType,
          Float::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it }
      // mask0 is passed as the bitmask: for every set bit the constructor ignores the passed
      // placeholder and uses that parameter's default, while null fills the marker slot. The
      // required fields are still checked for absence here.
      return localConstructor.newInstance(
          createdTime ?: throw Util.missingProperty("createdTime", "createdTime", reader),
          mediaList ?: throw Util.missingProperty("mediaList", "mediaList", reader),
          ratioEditorMode, theme, frame, filter, music, musicStartTime, musicEndTime, musicDuration,
          themeSelectedPosition, transitionSelectedPosition, effectSelectedPosition,
          frameSelectedPosition, filterSelectedPosition, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: SessionEntity?) {
    // This adapter cannot write a null SessionEntity; callers that need null must wrap it with
    // nullSafe(), as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every field is written, nullable ones included, in the same order as the option table;
    // whether a null value ends up in the output is left to the JsonWriter.
    writer.name("createdTime")
    longAdapter.toJson(writer, value_.createdTime)
    writer.name("mediaList")
    listOfMediaEntityAdapter.toJson(writer, value_.mediaList)
    writer.name("ratioEditorMode")
    intAdapter.toJson(writer, value_.ratioEditorMode)
    writer.name("theme")
    nullableThemeEntityAdapter.toJson(writer, value_.theme)
    writer.name("frame")
    nullableFrameEntityAdapter.toJson(writer, value_.frame)
    writer.name("filter")
    nullableFilterEntityAdapter.toJson(writer, value_.filter)
    writer.name("music")
    nullableMusicEntityAdapter.toJson(writer, value_.music)
    writer.name("musicStartTime")
    nullableFloatAdapter.toJson(writer, value_.musicStartTime)
    writer.name("musicEndTime")
    nullableFloatAdapter.toJson(writer, value_.musicEndTime)
    writer.name("musicDuration")
    nullableFloatAdapter.toJson(writer, value_.musicDuration)
    writer.name("themeSelectedPosition")
    intAdapter.toJson(writer, value_.themeSelectedPosition)
    writer.name("transitionSelectedPosition")
    intAdapter.toJson(writer, value_.transitionSelectedPosition)
    writer.name("effectSelectedPosition")
    intAdapter.toJson(writer, value_.effectSelectedPosition)
    writer.name("frameSelectedPosition")
    intAdapter.toJson(writer, value_.frameSelectedPosition)
    writer.name("filterSelectedPosition")
    intAdapter.toJson(writer, value_.filterSelectedPosition)
    writer.endObject()
  }
}
