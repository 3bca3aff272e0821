/*
 * Models one picture in a slideshow, with its cropped and edited images, the video rendered from
 * it, and an optional transition and effect. The video fields, transition and effect are kept in
 * transient backing fields behind public properties, so JSON serialization skips them, while
 * Parcelable carries every field. Files on disk are named from createdTime plus a millisecond
 * stamp under a caller-given folder. newCopy duplicates those files for a copy, and delete or
 * deleteVideoEdited removes them.
 */
package com.belnevia.videomaker.effectsforpictures.entities

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.squareup.moshi.JsonClass
import java.io.File

@JsonClass(generateAdapter = true)
data class MediaEntity(
    val imageRealPath: String,
    var imageCroppedPath: String = "",
    var imageEditedPath: String = "",
    var createdTime: String = "",
    @Transient private var _videoRealPath: String = "",
    @Transient private var _transition: TransitionEntity? = null,
    @Transient private var _effect: EffectEntity? = null,
    @Transient private var _videoEditedPath: String = "",
) : Parcelable {
    var videoRealPath: String
        get() = _videoRealPath
        set(value) {
            _videoRealPath = value
        }

    /**
     * Falls back to videoRealPath when no edited video is set, so reading this property never
     * tells whether an edit exists; code that needs that reads _videoEditedPath.
     */
    var videoEditedPath: String
        get() = if (_videoEditedPath.isEmpty()) videoRealPath else _videoEditedPath
        set(value) {
            _videoEditedPath = value
        }

    var transition: TransitionEntity?
        get() = _transition
        set(value) {
            _transition = value
        }

    var effect: EffectEntity?
        get() = _effect
        set(value) {
            _effect = value
        }

    /**
     * Deletes the video that had been edited.
     */
    fun deleteVideoEdited(){
        // Uses the backing field so that, with no edit set, File("") does not exist and the
        // original video is left alone; going through the getter would delete videoRealPath.
        val file = File(_videoEditedPath)
        videoEditedPath = ""
        if (file.exists()) file.delete()
    }

    /**
     * Gets the path of the video.
     * If the video was edited previously then the path of video edited returned,
     * if not then returned the original video path.
     * @return path of the video
     */
    val videoPath: String
        get() =
            if (videoEditedPath.isEmpty()) videoRealPath
            else videoEditedPath

    /**
     * Deletes the edited video, the cropped picture and the original video.
     */
    fun delete(){
        deleteVideoEdited()
        // imageEditedPath is not removed here.
        File(imageCroppedPath).also { if (it.exists()) it.delete() }

        File(videoRealPath).also { if (it.exists()) it.delete() }
    }

    /**
     * Creates a new copy of a MediaEntity with a new created time and, in Edit Mode,
     * copies the cropped PNG file and the MP4 files too.
     *
     * @param myParentFolderPath The path of the directory the copied files are written to.
     * @param isEditMode A boolean indicating if the function called in Edit Mode or not (`true` if in Edit Mode).
     */
    fun newCopy(myParentFolderPath: String, isEditMode: Boolean): MediaEntity{
        // copy() passes every constructor value, the private backing fields included, so the new
        // entity first points at the same files as this one.
        return copy().apply {
            // Set before any copy so the copied file names carry the new entity's createdTime.
            createdTime = "${System.currentTimeMillis()}"
            if (isEditMode) {
                // On a failed copy, paths already reassigned keep their new targets and the rest
                // still point at the source files; the copy is returned either way.
                try {
                    var outPut: String
                    File(imageCroppedPath).also { if (it.exists()) {
                        outPut = "$myParentFolderPath/${getCopyFileName("png")}"
                        // copyTo with overwrite true replaces any file already at the target.
                        imageCroppedPath = File(outPut).let { target -> it.copyTo(target, true).absolutePath }
                    } }

                    File(videoRealPath).also { if (it.exists()) {
                        outPut = "$myParentFolderPath/${getCopyFileName("mp4")}"

                        videoRealPath = File(outPut).let { target -> it.copyTo(target, true).absolutePath }
                    } }

                    // Reads the backing field: the getter would fall back to the copied
                    // videoRealPath.
                    File(_videoEditedPath).also { if (it.exists()) {
                        outPut = "$myParentFolderPath/${getCopyFileName("mp4")}"

                        videoEditedPath = File(outPut).let { target -> it.copyTo(target, true).absolutePath }
                    } }
                }
                catch (ex: Exception){
                    Log.e("MediaEntity", "newCopy: ", ex)
                }
            }
        }
    }

    fun getVideoEditedName(myParentFolderPath: String): String{
        // The trailing millisecond stamp gives each call a distinct name, for example createdTime
        // 100 at millis 250 gives folder/100_vid_edited_at_250.mp4.
        return "$myParentFolderPath/${createdTime}_vid_edited_at_${System.currentTimeMillis()}.mp4"
    }

    fun getVideoEditedTransitionName(myParentFolderPath: String): String{
        return "$myParentFolderPath/${createdTime}_vid_edited_at_${System.currentTimeMillis()}_transition.mp4"
    }
    fun getVideoEditedEffectName(myParentFolderPath: String): String{
        return "$myParentFolderPath/${createdTime}_vid_edited_at_${System.currentTimeMillis()}_effect.mp4"
    }

    /**
     * Unlike the video names, these image names depend only on createdTime, so repeated calls
     * return the same path.
     */
    fun genImageCroppedPath(myParentFolderPath: String): String{
        return "$myParentFolderPath/${createdTime}_pic_original.png"
    }
    fun genImageEditedPath(myParentFolderPath: String): String{
        return "$myParentFolderPath/${createdTime}_pic_edited.png"
    }

    private fun getCopyFileName(ext: String): String{
        // Compares case-insensitively; any extension other than png is tagged vid, e.g.
        // createdTime 100, ext mp4, millis 200 gives 100_vid_copied_at_200.mp4.
        val type = if (ext.equals("png", true))"pic" else "vid"
        return "${createdTime}_${type}_copied_at_${System.currentTimeMillis()}.$ext"
    }

    /**
     * Prefers the edited PNG at its generated location if it exists on disk, then the stored
     * imageEditedPath, then imageCroppedPath when no edited path is stored.
     */
    fun getImageEditedPathForExecFFmpeg(myParentFolderPath: String): String{
        return genImageEditedPath(myParentFolderPath).run {
            if (isEmpty() || !File(this).exists()) {
                if (imageEditedPath.isEmpty()) imageCroppedPath else imageEditedPath
            }else
                this
        }
    }

    /**
     * Identity is the source picture compared ignoring case plus the exact createdTime, so two
     * copies of one picture differ by their timestamps.
     */
    override fun equals(other: Any?): Boolean {
        if (other is MediaEntity) {
            return imageRealPath.equals(other.imageRealPath, true)
                    && createdTime.equals(other.createdTime)
        }
        return false
    }

    override fun hashCode(): Int {
        // Lowercasing keeps the hash consistent with the case-insensitive path comparison in
        // equals.
        return imageRealPath.lowercase().hashCode() + createdTime.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<MediaEntity> {
        override fun createFromParcel(parcel: Parcel): MediaEntity {
            // Reads in exactly the order writeToParcel writes; each nullable entity is preceded by
            // an int flag, 0 for null and 1 for a following payload.
            return MediaEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let { if (it == 0) null else TransitionEntity.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else EffectEntity.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MediaEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "MediaEntity(imageRealPath=$imageRealPath, imageCroppedPath=$imageCroppedPath, imageEditedPath=$imageEditedPath, createdTime=$createdTime, _videoRealPath=$_videoRealPath, _transition=$_transition, _effect=$_effect, _videoEditedPath=$_videoEditedPath)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(imageRealPath)
            writeString(imageCroppedPath)
            writeString(imageEditedPath)
            writeString(createdTime)
            // Writes the backing fields, not the getters, so an unset edited path stays empty
            // after unparceling.
            writeString(_videoRealPath)

            _transition.let {
                when(it){
                    null -> writeInt(0)
                    else -> {writeInt(1); it.writeToParcel(dest, flags)}
                }
            }

            _effect.let {
                when(it){
                    null -> writeInt(0)
                    else -> {writeInt(1); it.writeToParcel(dest, flags)}
                }
            }

            writeString(_videoEditedPath)
        }
    }
}
