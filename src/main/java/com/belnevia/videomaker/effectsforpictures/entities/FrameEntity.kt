/*
 * Defines the frame record used as a Magic item, carried between Android components as a
 * Parcelable and marked for Moshi JSON adapters. getFrames builds a list from three sources in
 * order. First come frames decoded with Gson from a bundled JSON string, with a placeholder whose
 * id is -1 inserted at index 0, which isDefault recognises. Last come frames decoded from a JSON
 * string kept in preferences.
 */
package com.belnevia.videomaker.effectsforpictures.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.belnevia.videomaker.effectsforpictures.entities.data.VideoFrameModel
import com.belnevia.videomaker.effectsforpictures.utils.PrefUtils
import com.belnevia.videomaker.effectsforpictures.utils.ffmpeg.FFmpegCommandC
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FrameEntity(
    override val id: Int, val name: String, override val path: String, val pathMp4: String,
    val colorkey: String, val similarity: String, val blend: String, val accuracy: String,
    override val thumb: String
) : Parcelable, Magic {

    /**
     * True only for an id of -1, the value getFrames gives its leading placeholder.
     */
    override fun isDefault() = id == -1

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order must match the order in which createFromParcel reads them, because it calls the
     * constructor by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeString(pathMp4)
        parcel.writeString(colorkey)
        parcel.writeString(similarity)
        parcel.writeString(blend)
        parcel.writeString(accuracy)
        parcel.writeString(thumb)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FrameEntity> = object : Parcelable.Creator<FrameEntity> {
            override fun createFromParcel(parcel: Parcel): FrameEntity {
                // Every string is asserted non-null, so a parcel holding a null string throws
                // here.
                return FrameEntity(
                    parcel.readInt(), parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,
                    parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<FrameEntity?> {
                return arrayOfNulls(size)
            }
        }

        // Bundled frames with a leading "no frame" entry, followed by any frames stored in preferences
        fun getFrames(
            adapter : JsonAdapter<List<VideoFrameModel>>
        ):List<Magic> {
            val videoFrameJson = FFmpegCommandC.getVideoFrameJson()
            val frameEntityList = Gson().fromJson(videoFrameJson, Array<FrameEntity>::class.java).toMutableList()
            // Inserted before the stored frames are appended, so the placeholder stays at index 0.
            frameEntityList.add(0, FrameEntity(-1, "", "", "", "", "", "", "", ""))
            val videoFrame =
                PrefUtils[PrefUtils.DATA_VIDEO_FRAME, ""]
            return if (!videoFrame.isNullOrEmpty()) {
                // Starts as an empty list, so a parse exception leaves nothing to append; the
                // catch only prints the stack trace.
                var models: List<VideoFrameModel>? = mutableListOf()
                try {
                    models = adapter.fromJson(
                        PrefUtils[PrefUtils.DATA_VIDEO_FRAME, ""]
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Also covers fromJson returning null. Missing model fields become 0 for id
                    // and empty strings otherwise, e.g. a model with only a name set yields
                    // FrameEntity(0, name, "", "", "", "", "", "", "").
                    if (!models.isNullOrEmpty()) {
                        val storedFrames = models.map {
                            FrameEntity(it.id  ?: 0,
                                it.name ?: "",
                                it.path ?: "",
                                it.pathMp4 ?: "",
                                it.colorkey ?: "",
                                it.similarity ?: "",
                                it.blend ?: "",
                                it.accuracy ?: "",
                                it.thumb ?: "")
                        }
                        frameEntityList.addAll(storedFrames)
                    }
                }
                // Both branches return the same list, so an empty preference gives just the
                // placeholder and the bundled frames.
                frameEntityList
            } else {
                frameEntityList
            }
        }
    }

}
