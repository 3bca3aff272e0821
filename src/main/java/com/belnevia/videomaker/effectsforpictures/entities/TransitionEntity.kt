/*
 * Describes a picture transition that can be read from JSON, passed between Android components in
 * a Parcel, and picked from a built-in catalogue. writeToParcel writes eight values in constructor
 * order and CREATOR reads them back in that same order, so both sides must change together. The
 * companion's transitions list supplies the catalogue, and its entry with id -1 is the one
 * isDefault reports as true. indexMedia and positionMagic are the only mutable properties, and
 * both stay -1 until a caller assigns them.
 */
package com.belnevia.videomaker.effectsforpictures.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * With this annotation Moshi uses a TransitionEntityJsonAdapter class for this type. Keys absent
 * from the JSON fall back to the constructor defaults, so an object with only path, id, name and
 * thumb gets an empty effect, needTwoImage false and -1 for both indexes.
 */
@JsonClass(generateAdapter = true)
data class TransitionEntity(
    override val path: String,
    override val id: Int,
    val name: String,
    override val thumb: String,
    val effect: String = "",
    val needTwoImage: Boolean = false,
    var indexMedia: Int = -1,
    var positionMagic: Int = -1
) : Magic, Parcelable {

    /**
     * Only an id of -1 counts as default; in the transitions catalogue that is the first entry,
     * whose strings are all empty.
     */
    override fun isDefault(): Boolean {
        return id == -1
    }

    /**
     * Writes all eight constructor values in constructor order. createFromParcel reads by
     * position, so adding, removing or reordering a write here needs the same change there, or
     * later values come back shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(thumb)
        parcel.writeString(effect)
        // The Boolean is stored as an int, 1 for true and 0 for false, and is decoded by a
        // non-zero test on reading.
        parcel.writeInt(if (needTwoImage) 1 else 0)
        parcel.writeInt(indexMedia)
        // indexMedia and positionMagic are written too, so an entry keeps its assigned indexes
        // across a parcel round trip.
        parcel.writeInt(positionMagic)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransitionEntity> = object : Parcelable.Creator<TransitionEntity> {
            override fun createFromParcel(parcel: Parcel): TransitionEntity {
                // Reads path, id, name, thumb, effect, needTwoImage, indexMedia and positionMagic
                // in the order writeToParcel wrote them. Each readString is forced non-null with
                // !!. That holds for parcels from writeToParcel, since every String property is
                // non-null, but it throws NullPointerException if the parcel holds a null string
                // there.
                return TransitionEntity(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            // Returns an array of nulls of the requested length for the framework to fill.
            override fun newArray(size: Int): Array<TransitionEntity?> {
                return arrayOfNulls(size)
            }
        }

        val transitions: List<Magic>
            get() = listOf(
                TransitionEntity("", -1, "", "", ""),
                TransitionEntity(
                    "",
                    21,
                    "Transition 21",
                    "file:///android_asset/transitions/transition20_new.png",
                    "transitions/effects/transition_black_effect.jpg"
                ),
                TransitionEntity(
                    "",
                    28,
                    "Transition 26",
                    "file:///android_asset/transitions/transition26_new.png",
                    "transitions/effects/transition_the_end_effect.jpg",
                    needTwoImage = true
                ),
                TransitionEntity(
                    "",
                    1,
                    "Transition 1",
                    "file:///android_asset/transitions/transition1_new.png"
                ),
                TransitionEntity(
                    "",
                    3,
                    "Transition 3",
                    "file:///android_asset/transitions/transition2_new.png"
                ),
                TransitionEntity(
                    "",
                    4,
                    "Transition 4",
                    "file:///android_asset/transitions/transition3_new.png"
                ),
                TransitionEntity(
                    "",
                    5,
                    "Transition 5",
                    "file:///android_asset/transitions/transition4_new.png"
                ),
                TransitionEntity(
                    "",
                    6,
                    "Transition 6",
                    "file:///android_asset/transitions/transition5_new.png"
                ),
                TransitionEntity(
                    "",
                    7,
                    "Transition 7",
                    "file:///android_asset/transitions/transition6_new.png"
                ),
                TransitionEntity(
                    "",
                    8,
                    "Transition 8",
                    "file:///android_asset/transitions/transition7_new.png"
                ),
                TransitionEntity(
                    "",
                    9,
                    "Transition 9",
                    "file:///android_asset/transitions/transition8_new.png"
                ),
                TransitionEntity(
                    "",
                    11,
                    "Transition 11",
                    "file:///android_asset/transitions/transition9_new.png"
                ),
                TransitionEntity(
                    "",
                    12,
                    "Transition 12",
                    "file:///android_asset/transitions/transition10_new.png"
                ),
                TransitionEntity(
                    "",
                    13,
                    "Transition 13",
                    "file:///android_asset/transitions/transition11_new.png"
                ),
                TransitionEntity(
                    "",
                    14,
                    "Transition 14",
                    "file:///android_asset/transitions/transition12_new.png"
                ),
                TransitionEntity(
                    "",
                    15,
                    "Transition 15",
                    "file:///android_asset/transitions/transition13_new.png"
                ),
                TransitionEntity(
                    "",
                    17,
                    "Transition 17",
                    "file:///android_asset/transitions/transition15_new.png",
                    "transitions/effects/transition_rainbow_left_to_right_effect.png"
                ),
                TransitionEntity(
                    "",
                    29,
                    "Transition 29",
                    "file:///android_asset/transitions/rotatefromleft_new.png",
                    "transitions/effects/transition_the_end_effect.jpg"
                ),
                TransitionEntity(
                    "",
                    30,
                    "Transition 30",
                    "file:///android_asset/transitions/rotatefromright_new.png",
                    "transitions/effects/transition_the_end_effect.jpg"
                ),
                TransitionEntity(
                    "",
                    31,
                    "Transition 31",
                    "file:///android_asset/transitions/fastZoomOutFromRight_new.png",
                    "transitions/effects/transition_the_end_effect.jpg"
                ),
                TransitionEntity(
                    "",
                    32,
                    "Transition 32",
                    "file:///android_asset/transitions/slideHorizontalFromRight_new.png",
                    "transitions/effects/transition_the_end_effect.jpg",
                    needTwoImage = true
                ),
                TransitionEntity(
                    "",
                    33,
                    "Transition 33",
                    "file:///android_asset/transitions/slideHorizontalFromLeft_new.png",
                    "transitions/effects/transition_the_end_effect.jpg",
                    needTwoImage = true
                ),
                TransitionEntity(
                    "",
                    34,
                    "Transition 34",
                    "file:///android_asset/transitions/slideFromTopAndRoomOut_new.png",
                    "transitions/effects/transition_the_end_effect.jpg",
                    needTwoImage = true
                ),
                TransitionEntity(
                    "",
                    37,
                    "Transition 37",
                    "file:///android_asset/transitions/slidingBars_new.png",
                    "transitions/effects/transition_the_end_effect.jpg",
                    needTwoImage = true
                ),
                TransitionEntity(
                    "",
                    23,
                    "Transition 23",
                    "file:///android_asset/transitions/transition21_new.png",
                    "transitions/effects/transition_the_end_effect.jpg",
                    needTwoImage = true
                ),
                TransitionEntity(
                    "",
                    35,
                    "Transition 35",
                    "file:///android_asset/transitions/expandScript_new.png",
                    "transitions/effects/transition_the_end_effect.jpg",
                    needTwoImage = true
                ),
                TransitionEntity(
                    "",
                    24,
                    "Transition 22",
                    "file:///android_asset/transitions/transition22_new.png",
                    "transitions/effects/transition_the_end_effect.jpg",
                    needTwoImage = true
                ),
                TransitionEntity(
                    "",
                    25,
                    "Transition 23",
                    "file:///android_asset/transitions/transition23_new.png",
                    "transitions/effects/transition_the_end_effect.jpg",
                    needTwoImage = true
                ),
                TransitionEntity(
                    "",
                    36,
                    "Transition 36",
                    "file:///android_asset/transitions/collapseCircular_new.png",
                    "transitions/effects/transition_the_end_effect.jpg",
                    needTwoImage = true
                ),
                TransitionEntity(
                    "",
                    26,
                    "Transition 24",
                    "file:///android_asset/transitions/transition24_new.png",
                    "transitions/effects/transition_the_end_effect.jpg",
                    needTwoImage = true
                ),
                TransitionEntity(
                    "",
                    27,
                    "Transition 25",
                    "file:///android_asset/transitions/transition25_new.png",
                    "transitions/effects/transition_the_end_effect.jpg",
                    needTwoImage = true
                ),
                TransitionEntity(
                    "",
                    22,
                    "Transition 22",
                    "file:///android_asset/transitions/transition19_new.png",
                    "transitions/effects/transition_the_end_effect.jpg"
                )
            )
    }
}
