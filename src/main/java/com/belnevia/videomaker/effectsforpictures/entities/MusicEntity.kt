/*
 * Describes one music track that is either bundled in the app's assets or listed in saved
 * preference data. Each track can travel between Android components as a Parcel and to and from
 * JSON through Moshi. writeToParcel and CREATOR must keep the same field order, because a Parcel
 * is read back by position. getAssetsMusics builds the full list: six fixed asset tracks first,
 * then any tracks decoded from the DATA_SOUND preference, which are marked as not in assets.
 */
package com.belnevia.videomaker.effectsforpictures.entities

import android.os.Parcel
import android.os.Parcelable
import com.belnevia.videomaker.effectsforpictures.entities.data.SoundModel
import com.belnevia.videomaker.effectsforpictures.utils.PrefUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass

/**
 * Moshi reads and writes this class through MusicEntityJsonAdapter. When a JSON object leaves out
 * any field other than id and name, the constructor defaults below fill it in.
 */
@JsonClass(generateAdapter = true)
data class MusicEntity(
    val isInAsset: Boolean = true, // default true
    override val id: Int,
    val name: String,
    override var path: String = "",
    override val thumb: String = "",
    var artist: String = "",
    var duration: Long = 0,
    val assetsPath: String = "", // path in assets
) : Magic, Parcelable {
    /**
     * Only an id of exactly -1 counts as default. The built-in tracks use positive ids, and a
     * downloaded entry whose id is null gets 0, not -1.
     */
    override fun isDefault(): Boolean = id == -1

    override fun describeContents(): Int = 0

    /**
     * The order of these writes is the wire format. createFromParcel reads the same eight values
     * in the same order, so adding or moving a property means changing both places together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // The flag is written as an int, 1 or 0, and the reader treats any non-zero value as
            // true.
            writeInt(if (isInAsset) 1 else 0)
            writeInt(id)
            writeString(name)
            // Every String property is non-null, so each readString()!! in CREATOR gets a value
            // back for parcels written by this method.
            writeString(path)
            writeString(thumb)
            writeString(artist)
            writeLong(duration)
            writeString(assetsPath)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MusicEntity> {
            override fun createFromParcel(source: Parcel): MusicEntity {
                return MusicEntity(
                    isInAsset = source.readInt() != 0,
                    id = source.readInt(),
                    name = source.readString()!!,
                    path = source.readString()!!,
                    thumb = source.readString()!!,
                    artist = source.readString()!!,
                    duration = source.readLong(),
                    assetsPath = source.readString()!!
                )
            }

            // Returns an array of nulls of the requested length, which the framework fills when
            // unparcelling arrays.
            override fun newArray(size: Int): Array<MusicEntity?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The adapter is used only when the DATA_SOUND preference is non-empty. The bundled tracks
         * always come first, with ids 5, 8, 16, 20, 18 and 17 in that order.
         */
        fun getAssetsMusics(adapter: JsonAdapter<List<SoundModel>>): List<Magic> {
            return MutableList(
                6
            ) { index ->
                when (index) {
                    0 -> {
                        MusicEntity(
                            isInAsset = true,
                            id = 5,
                            name = "Heavens Choir",
                            thumb = "file:///android_asset/sound/heavens_choir.png",
                            assetsPath = "sound/heavens_choir.mp3"
                        )
                    }
                    1 -> {
                        MusicEntity(
                            isInAsset = true,
                            id = 8,
                            name = "La La La La",
                            thumb = "file:///android_asset/sound/la_la_la_la.png",
                            assetsPath = "sound/la_la_la_la.mp3"
                        )
                    }
                    2 -> {
                        MusicEntity(
                            isInAsset = true,
                            id = 16,
                            name = "nhac so xo",
                            thumb = "file:///android_asset/sound/nhacxoso.png",
                            assetsPath = "sound/nhacxoso.mp3"
                        )
                    }
                    3 -> {
                        MusicEntity(
                            isInAsset = true,
                            id = 20,
                            name = "nhamnhamnham",
                            thumb = "file:///android_asset/sound/nhamnhamnham.jpg",
                            assetsPath = "sound/nham_nham_nham.mp3"
                        )
                    }
                    4 -> {
                        MusicEntity(
                            isInAsset = true,
                            id = 18,
                            name = "Slow tone",
                            thumb = "file:///android_asset/sound/slowtone.png",
                            assetsPath = "sound/slowtone.mp3"
                        )
                    }
                    else -> {
                        MusicEntity(
                            isInAsset = true,
                            id = 17,
                            name = "Victory",
                            thumb = "file:///android_asset/sound/victory3.png",
                            assetsPath = "sound/victory3.mp3"
                        )
                    }
                }
            }.apply {
                // A missing or empty preference leaves the list holding just the six bundled
                // tracks.
                val soundUserDownloaded = PrefUtils.get(PrefUtils.DATA_SOUND, "")
                if (!soundUserDownloaded.isNullOrEmpty()) {
                    var models: List<SoundModel>? = mutableListOf()
                    // A parse failure is printed and swallowed, so callers still receive the
                    // bundled tracks rather than an exception.
                    try {
                        models = adapter.fromJson(PrefUtils.get(PrefUtils.DATA_SOUND, ""))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // This runs whether or not parsing threw. After a failure, models is still
                        // the empty starting list, so nothing is added; a null result from
                        // fromJson is skipped the same way.
                        if (!models.isNullOrEmpty()) {
                            addAll(models.map {
                                // Each SoundModel becomes a non-asset entry, and null fields fall
                                // back to 0 or empty strings. For example, a model with only name
                                // set yields id 0, duration 0 and an empty path.
                                MusicEntity(
                                    isInAsset = false,
                                    id = it.id ?: 0,
                                    name = it.name ?: "",
                                    path = it.path ?: "",
                                    thumb = it.thumb ?: "",
                                    artist = it.artist ?: "",
                                    duration = it.duration ?: 0,
                                    assetsPath = it.assetsPath ?: ""
                                )
                            })
                        }
                    }
                }
            }
        }
    }
}
