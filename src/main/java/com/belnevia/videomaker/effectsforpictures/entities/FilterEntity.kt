/*
 * Describes a filter as a data class that Moshi can serialise and Android can parcel, and builds
 * the filter list the app offers. getFilters starts from a fixed list holding a sentinel entry and
 * eight bundled asset images, then appends filters parsed from JSON stored in preferences. Parcel
 * writing and reading use the same field order.
 */
package com.belnevia.videomaker.effectsforpictures.entities

import android.os.Parcel
import android.os.Parcelable
import com.belnevia.videomaker.effectsforpictures.entities.data.FilterModel
import com.belnevia.videomaker.effectsforpictures.utils.PrefUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterEntity(
    val isInAsset: Boolean = true,
    override val id: Int,
    val name: String,
    override val path: String,
    override val thumb: String
) : Parcelable, Magic {

    /**
     * The id -1 marks the empty entry that getFilters puts first in its list.
     */
    override fun isDefault(): Boolean {
        return id == -1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0, and createFromParcel reads the fields back in exactly
        // this order, so the two must change together.
        parcel.writeInt(if (isInAsset) 1 else 0)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeString(thumb)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterEntity> =
            object : Parcelable.Creator<FilterEntity> {
                override fun createFromParcel(parcel: Parcel): FilterEntity {
                    // The !! calls throw if a string comes back null; writeToParcel writes only
                    // non-null String properties.
                    return FilterEntity(
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<FilterEntity?> {
                    return arrayOfNulls(size)
                }
            }

        fun getFilters(adapter: JsonAdapter<List<FilterModel>>): List<Magic> {
            val listFilter =
                mutableListOf<Magic>(
                    FilterEntity(id = -1, name = "", path = "", thumb = ""),
                    FilterEntity(
                        id = 0,
                        name = "filters/effect_theme41.png",
                        path = "file:///android_asset/filters/effect_theme41.png",
                        thumb = "file:///android_asset/filters/effect_theme41.png"
                    ),
                    FilterEntity(
                        id = 0,
                        name = "filters/filter_light30.png",
                        path = "file:///android_asset/filters/filter_light30.png",
                        thumb = "file:///android_asset/filters/filter_light30.png"
                    ),
                    FilterEntity(
                        id = 0,
                        name = "filters/filter_light_4.png",
                        path = "file:///android_asset/filters/filter_light_4.png",
                        thumb = "file:///android_asset/filters/filter_light_4.png"
                    ),
                    FilterEntity(
                        id = 0,
                        name = "filters/filter_light_5.png",
                        path = "file:///android_asset/filters/filter_light_5.png",
                        thumb = "file:///android_asset/filters/filter_light_5.png"
                    ),
                    FilterEntity(
                        id = 0,
                        name = "filters/filter_light_7.png",
                        path = "file:///android_asset/filters/filter_light_7.png",
                        thumb = "file:///android_asset/filters/filter_light_7.png"
                    ),
                    FilterEntity(
                        id = 0,
                        name = "filters/filter_light_8.png",
                        path = "file:///android_asset/filters/filter_light_8.png",
                        thumb = "file:///android_asset/filters/filter_light_8.png"
                    ),
                    FilterEntity(
                        id = 0,
                        name = "filters/new_filter_7.png",
                        path = "file:///android_asset/filters/new_filter_7.png",
                        thumb = "file:///android_asset/filters/new_filter_7.png"
                    ),
                    FilterEntity(
                        id = 0,
                        name = "filters/new_filter_12.png",
                        path = "file:///android_asset/filters/new_filter_12.png",
                        thumb = "file:///android_asset/filters/new_filter_12.png"
                    )
                )

            // With no stored filter JSON the built-in list is returned unchanged; the same
            // preference is read again below for parsing.
            if (PrefUtils[PrefUtils.DATA_FILTER, ""].isNullOrEmpty()) return listFilter
            var listFilterTmp: List<FilterModel>? = arrayListOf()
            return try {
                listFilterTmp =
                    adapter.fromJson(PrefUtils[PrefUtils.DATA_FILTER, ""])
                // A parsed null or empty list leaves only the built-in entries.
                if (listFilterTmp.isNullOrEmpty()) return listFilter

                listFilter.addAll(
                    listFilterTmp.map {
                        FilterEntity(
                            isInAsset = false,
                            id = it.id ?: 0,
                            name = it.name ?: "",
                            path = it.path ?: "",
                            thumb = it.thumb ?: ""
                        )
                    }
                )

                listFilter
            } catch (e: Exception) {
                e.printStackTrace()
                listFilter
            } finally {
                // The return in finally takes over from the returns in try and catch. All three
                // yield the same listFilter object, holding whatever was added before any failure.
                return listFilter
            }
        }
    }
}
