/*
 * Describes a selectable effect animation and builds the list of effects the app offers. Each
 * EffectEntity is a Magic that points at a GIF and its thumbnail, either bundled in assets or,
 * when isInAsset is false, described by stored JSON. getEffects always starts with a placeholder
 * whose id is -1, which isDefault reports, then six bundled GIFs, then any effects decoded from
 * the DATA_EFFECT preference. Entities travel between components as Parcelables, with
 * writeToParcel and CREATOR sharing one field order.
 */
package com.belnevia.videomaker.effectsforpictures.entities

import android.os.Parcel
import android.os.Parcelable
import com.belnevia.videomaker.effectsforpictures.entities.data.EffectModel
import com.belnevia.videomaker.effectsforpictures.utils.PrefUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EffectEntity(
        val isInAsset:Boolean=true,
        override val id: Int,
        val name: String,
        override val path: String,
        override val thumb: String,
        val keepRatio: Boolean = false,
        var indexMedia: Int = -1,
        var positionMagic: Int = -1
) : Magic, Parcelable {

    override fun isDefault(): Boolean {
        return id == -1
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EffectEntity> = object : Parcelable.Creator<EffectEntity> {
            // Reads fields in exactly the order writeToParcel writes them; booleans travel as
            // ints, and a null string makes the cast throw.
            override fun createFromParcel(parcel: Parcel): EffectEntity {
                return EffectEntity(
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readString() as String,
                        parcel.readString() as String,
                        parcel.readString() as String,
                        parcel.readInt() != 0,
                        parcel.readInt(),
                        parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<EffectEntity?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns the built-in list alone when the preference is empty, unparseable or decodes to
         * nothing; otherwise it appends the decoded effects, so two stored models give 7 + 2 = 9
         * entries.
         */
        fun getEffects(adapter: JsonAdapter<List<EffectModel>>): List<Magic> {
            val effects = mutableListOf(
                    EffectEntity(true,-1,"", "", ""),
                    EffectEntity(true, 1,"Effect 1", "effects/basic-14.gif", "file:///android_asset/effects/thumb/basic-14.gif"),
                    EffectEntity(true, 2, "Effect 2", "effects/basic-17.gif", "file:///android_asset/effects/thumb/basic-17.gif", keepRatio = true),
                    EffectEntity(true, 3, "Effect 3","effects/default-2.gif", "file:///android_asset/effects/thumb/default-2.gif"),
                    EffectEntity(true, 4, "Effect 4", "effects/light-0.gif", "file:///android_asset/effects/thumb/light-0.gif", keepRatio = true),
                    EffectEntity(true, 5,"Effect 5", "effects/light-6.gif", "file:///android_asset/effects/thumb/light-6.gif", keepRatio = true),
                    EffectEntity(true, 6,"Effect 6", "effects/light-9.gif", "file:///android_asset/effects/thumb/light-9.gif", keepRatio = true)
            )
            if (PrefUtils.get(PrefUtils.DATA_EFFECT, "").isEmpty()) {
                return effects
            } else {
                val models: MutableList<EffectModel> = mutableListOf()
                try {
                    models.addAll(adapter.fromJson(PrefUtils.get(PrefUtils.DATA_EFFECT, "")) ?: listOf())
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Returning from finally means a parse exception, already logged, still ends
                    // with the built-in list.
                    if (models.isEmpty()) {
                        return effects
                    } else {
                        return effects.plus(models.map {
                            // Missing JSON fields fall back to 0, empty strings or false;
                            // indexMedia and positionMagic become 0 here, not the constructor
                            // default of -1.
                            EffectEntity(
                                    isInAsset =false,
                                    id = it.id ?: 0,
                                    name = it.name ?: "",
                                    path = it.path ?: "",
                                    thumb = it.thumb ?: "",
                                    keepRatio = it.keepRatio ?: false,
                                    indexMedia = it.indexMedia ?: 0,
                                    positionMagic = it.positionMagic ?: 0)
                        }.toMutableList())
                    }
                }
            }

        }
    }

    /**
     * The field order here is the wire format CREATOR reads back; changing one side without the
     * other misreads every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isInAsset) 1 else 0)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeString(thumb)
        parcel.writeInt(if (keepRatio) 1 else 0)
        parcel.writeInt(indexMedia)
        parcel.writeInt(positionMagic)
    }

    override fun describeContents(): Int {
        return 0
    }
}
