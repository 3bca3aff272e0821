/*
 * Describes a theme by id, thumbnail and path, plus the ids of its filter, frame and music and an
 * image count, read from JSON through Moshi and passed between Android components as a Parcelable.
 * getThemes builds the list of themes offered, and CREATOR reads fields back in the same order
 * writeToParcel writes them.
 */
package com.belnevia.videomaker.effectsforpictures.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThemeEntity(
  override val id: Int,
  override val thumb: String,
  override val path: String,
  val filterId: Int,
  val frameId: Int,
  val musicId: Int,
  val totalImage: Int
) : Magic, Parcelable {
  /**
   * An id of -1 marks the default entry.
   */
  override fun isDefault(): Boolean = id == -1

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The field order here must match createFromParcel exactly, since a Parcel holds values without
   * names.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeString(thumb)
    out.writeString(path)
    out.writeInt(filterId)
    out.writeInt(frameId)
    out.writeInt(musicId)
    out.writeInt(totalImage)
  }

  companion object {
    const val THEME_FACE_IN_OUT_ID = 0
    const val THEME_ZOOM_OUT_AND_SLIDE_ID = 1
    const val THEME_RANDOM_WITH_FRAME_ID = 2
    const val THEME_SHAKING_RANDOM_ID = 3
    const val THEME_HORIZONTAL_RTL_ID = 4
    const val THEME_VERTICAL_BTT_ID = 5
    const val THEME_SLIDE_HORIZONTAL_ID = 6
    const val THEME_ROTATE_ONE_ID = 7
    const val THEME_FAST_ZOOM_OUT_ID = 8
    const val THEME_SLIDE_FROM_TOP_ZOOM_OUT_ID = 9
    const val THEME_NEXT_IMAGE_SO_FAST_ID = 10

    /**
     * Returns one theme: id 7, an asset thumbnail, an empty path, -1 for filter and frame, music
     * id 16 and 12 images.
     */
    fun getThemes(): List<Magic> = listOf(
        ThemeEntity(THEME_ROTATE_ONE_ID, "file:///android_asset/themes/theme_11.png",
            "", -1, -1, 16, 12)
    )

    @JvmField
    val CREATOR: Parcelable.Creator<ThemeEntity> =
        object : Parcelable.Creator<ThemeEntity> {
          // The !! on each string throws if a null was read; writeToParcel never writes one
          // because thumb and path are non-null.
          override fun createFromParcel(parcel: Parcel): ThemeEntity {
            return ThemeEntity(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
          }

          override fun newArray(size: Int): Array<ThemeEntity?> {
            return arrayOfNulls(size)
          }
        }
  }
}
