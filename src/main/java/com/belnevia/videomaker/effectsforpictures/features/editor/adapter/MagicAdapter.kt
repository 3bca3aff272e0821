/*
 * Shows one of five catalogs (transitions, effects, filters, frames, music) in a single
 * RecyclerView by copying the chosen catalog into the shared `magics` list whenever a tab method
 * is called. The transition, effect, filter and frame catalogs are built lazily, and effects,
 * filters and frames are decoded through Moshi list adapters. The music catalog is filled by
 * `setMusic` and `addMyMusic`. Each catalog keeps its own selected index, and `bind` compares that
 * index with the row's position to draw the highlight. A click updates the index, refreshes the
 * old and new rows and reports the item to `onClickMagicListener`. The indices are positions
 * inside each catalog list, so they match on-screen rows only while that catalog is the one shown.
 */
package com.belnevia.videomaker.effectsforpictures.features.editor.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.databinding.EditorMagicItemBinding
import com.belnevia.videomaker.effectsforpictures.entities.EffectEntity
import com.belnevia.videomaker.effectsforpictures.entities.FilterEntity
import com.belnevia.videomaker.effectsforpictures.entities.FrameEntity
import com.belnevia.videomaker.effectsforpictures.entities.MagicEntity
import com.belnevia.videomaker.effectsforpictures.entities.MusicEntity
import com.belnevia.videomaker.effectsforpictures.entities.TransitionEntity
import com.belnevia.videomaker.effectsforpictures.entities.data.EffectModel
import com.belnevia.videomaker.effectsforpictures.entities.data.FilterModel
import com.belnevia.videomaker.effectsforpictures.entities.data.SoundModel
import com.belnevia.videomaker.effectsforpictures.entities.data.VideoFrameModel
import com.belnevia.videomaker.effectsforpictures.utils.ImageExtension
import com.belnevia.videomaker.effectsforpictures.utils.loadImageNotCache
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * `magics` backs the visible rows and is cleared and refilled in place by the tab methods, so
 * callers that pass their own list will see it mutated.
 */
class MagicAdapter(
    private val magics: MutableList<MagicEntity> = mutableListOf(),
    private val onClickMagicListener: OnClickMagicListener,
    private val lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.Adapter<MagicAdapter.MagicViewHolder>() {

    /**
     * Each catalog's selected index is kept separately, so switching tabs keeps each catalog's
     * highlight. For effects, a value of 0 doubles as "nothing selected" (see
     * `getSelectedEffect`). Of the Prev fields, only `musicSelectedPrevPosition` is written in
     * this class.
     */
    var transitionSelectedPrevPosition = 0
    var transitionSelectedPosition = 0
    var effectSelectedPrevPosition = 0
    var effectSelectedPosition = 0

    var filterSelectedPrevPosition = 0
    var filterSelectedPosition = 0
    var frameSelectedPrevPosition = 0
    var frameSelectedPosition = 0
    var musicSelectedPrevPosition = 0
    var musicSelectedPosition = 0

    /**
     * Each JSON adapter builds its own Moshi instance on first access, so no decoding setup runs
     * until the matching catalog is first needed.
     */
    private val videoFrameAdapter: JsonAdapter<List<VideoFrameModel>> by lazy {
        val moshi = Moshi.Builder().build()
        val listType = Types.newParameterizedType(List::class.java, VideoFrameModel::class.java)
        moshi.adapter(listType)
    }
    private val soundAdapter: JsonAdapter<List<SoundModel>> by lazy {
        val moshi = Moshi.Builder().build()
        val listType = Types.newParameterizedType(List::class.java, SoundModel::class.java)
        moshi.adapter(listType)
    }
    private val effectAdapter: JsonAdapter<List<EffectModel>> by lazy {
        val moshi = Moshi.Builder().build()
        val listType = Types.newParameterizedType(List::class.java, EffectModel::class.java)
        moshi.adapter(listType)
    }
    private val filterAdapter: JsonAdapter<List<FilterModel>> by lazy {
        val moshi = Moshi.Builder().build()
        val listType = Types.newParameterizedType(List::class.java, FilterModel::class.java)
        moshi.adapter(listType)
    }

    /**
     * Every catalog item is wrapped with its type so that `bind` and the click handler can pick
     * the matching selected index.
     */
    private val transitions by lazy {
        TransitionEntity.transitions.map {
            MagicEntity(magic = it, type = MagicEntity.MagicType.TRANSITION)
        }
    }
    /**
     * Because this is lazy, the effect JSON is decoded on first access, which may come from
     * `onClickEffects`, `trackingEffect` or `getSelectedEffect`.
     */
    val effects by lazy {
        EffectEntity.getEffects(adapter = effectAdapter).map {
            MagicEntity(magic = it, type = MagicEntity.MagicType.EFFECT)
        }
    }
    private val filters by lazy {
        FilterEntity.getFilters(adapter = filterAdapter).map {
            MagicEntity(magic = it, type = MagicEntity.MagicType.FILTER)
        }
    }
    private val frames by lazy {
        FrameEntity.getFrames(adapter = videoFrameAdapter).map {
            MagicEntity(magic = it, type = MagicEntity.MagicType.FRAME)
        }
    }
    /**
     * Unlike the other catalogs this is a plain mutable list. Index 0 holds the "my music" button
     * with id -1, and a user-added track, if any, sits last with id -2.
     */
    private val musics = mutableListOf<MagicEntity>()

    // toggle on click to get tab selected
    fun onClickTransitions() {
        // The whole content is replaced, so only a full `notifyDataSetChanged` keeps the
        // RecyclerView in step with `magics`.
        magics.clear()
        magics.addAll(transitions)
        notifyDataSetChanged()
    }

    fun onClickEffects() {
        magics.clear()
        magics.addAll(effects)
        notifyDataSetChanged()
    }

    fun onClickFilters() {
        magics.clear()
        magics.addAll(filters)
        notifyDataSetChanged()
    }

    fun onClickFrames() {
        magics.clear()
        magics.addAll(frames)
        notifyDataSetChanged()
    }

    // Add -1 to position 0 for button add to my sound
    fun setMusic(musicList: List<MusicEntity>) {
        // No notify happens here. The new list reaches the screen only when `onClickMusic` copies
        // it into `magics`. Clearing also drops any earlier -2 entry.
        musics.clear()

        // add button my music
        musics.add(
            0,
            MagicEntity(
                magic = MusicEntity(false, -1, "", "", ""),
                type = MagicEntity.MagicType.MUSIC
            )
        )
        // Catalog tracks keep their own ids and follow the button at index 0, so track n of
        // `musicList` ends up at position n + 1.
        musics.addAll(musicList.map {
            MagicEntity(magic = it, type = MagicEntity.MagicType.MUSIC)
        })
    }

    // Add -2 to last position all add
    fun addMyMusic(music: MusicEntity, isFromDraft: Boolean = false) {
        // if already have -> not adding
        if (musics.any { it.magic.id == music.id }) {
            // An id that is already present only moves the selection to that row. For example,
            // with ids [-1, 5, 7], adding a track with id 7 selects index 2 and refreshes just
            // that row.
            val itemIndex = musics.indexOfFirst { it.magic.id == music.id }
            musicSelectedPosition = itemIndex
            notifyItemChanged(itemIndex)
        } else {
            // The copy gets id -2, which `bind` uses to show the "my music" label. The original id
            // is not stored in the list.
            val myMusicMagic = MagicEntity(magic = music.copy(id = -2), type = MagicEntity.MagicType.MUSIC)
            // Only one user track is kept. With ids [-1, 5, -2] the last slot is replaced at index
            // 2, and with ids [-1, 5] the track is appended at index 2.
            if (musics.lastOrNull()?.magic?.id == -2) {
                musics[musics.size - 1] = myMusicMagic
            } else musics.add(myMusicMagic)
            musicSelectedPosition = musics.size - 1
            // Drafts restore the selection without switching the shown list to music, and no row
            // is notified in that case.
            if (!isFromDraft) onClickMusic()
        }
        // Both branches leave the previous music index equal to the new one.
        musicSelectedPrevPosition = musicSelectedPosition
    }

    fun onClickMusic() {
        magics.clear()
        magics.addAll(musics)
        notifyDataSetChanged()
    }

    /**
     * A null transition maps to index 0. An id not present in `transitions` gives -1 from
     * `indexOfFirst`, and that value is stored as is. Nothing is notified when the index is
     * unchanged.
     */
    fun trackingTransition(transition: TransitionEntity?) {
        val positionPrev = transitionSelectedPosition
        transitionSelectedPosition = transition?.let { entity ->
            transitions.indexOfFirst { it.magic.id == entity.id }
        } ?: 0
        if ((positionPrev == 0 && transitionSelectedPosition == 0) || positionPrev == transitionSelectedPosition)
            return
        notifyItemChanged(positionPrev)
        notifyItemChanged(transitionSelectedPosition)
    }

    /**
     * Works the same way as `trackingTransition`, but for the effect catalog and its selected
     * index.
     */
    fun trackingEffect(effect: EffectEntity?) {
        val positionPrev = effectSelectedPosition
        effectSelectedPosition = effect?.let { entity ->
            effects.indexOfFirst { it.magic.id == entity.id }
        } ?: 0
        if ((positionPrev == 0 && effectSelectedPosition == 0) || positionPrev == effectSelectedPosition)
            return
        notifyItemChanged(positionPrev)
        notifyItemChanged(effectSelectedPosition)
    }

    fun getSelectedEffect(): EffectEntity? {
        // Index 0 is read as "no effect", so the first item of `effects` is never returned from
        // here.
        if (effectSelectedPosition == 0) return null
        return effects[effectSelectedPosition].magic as EffectEntity
    }

    fun getSelectedFrame(): FrameEntity? {
        // Out-of-range indices give null. Unlike effects, index 0 returns the first frame.
        if (frameSelectedPosition < 0 || frameSelectedPosition >= frames.size) return null
        return frames[frameSelectedPosition].magic as FrameEntity
    }

    /**
     * This lookup leaves the transition selection unchanged, unlike the frame, filter and music
     * lookups.
     */
    fun getTransitionById(id: Int): TransitionEntity? {
        transitions.forEach {
            if (it.magic.id == id) return it.magic as TransitionEntity
        }
        return null
    }

    fun getFrameById(id: Int): FrameEntity? {
        frames.forEachIndexed { index, magicEntity ->
            if (magicEntity.magic.id == id) {
                // Finding a frame also moves the frame selection to it, so restoring by id
                // restores the highlight. No row is notified, though.
                frameSelectedPosition = index
                return magicEntity.magic as FrameEntity
            }
        }
        return null
    }

    fun getSelectedFilter(): FilterEntity? {
        // `getOrNull` and the safe cast both yield null instead of throwing for an out-of-range
        // index or a non-filter item.
        return filters.getOrNull(filterSelectedPosition)?.magic as? FilterEntity
    }

    fun getFilterById(id: Int): FilterEntity? {
        filters.forEachIndexed { index, magicEntity ->
            if (magicEntity.magic.id == id) {
                // As with frames, a successful lookup also selects the filter.
                filterSelectedPosition = index
                return magicEntity.magic as FilterEntity
            }
        }
        return null
    }

    fun getMusicById(id: Int): MusicEntity? {
        musics.forEachIndexed { index, magicEntity ->
            if (magicEntity.magic.id == id) {
                // Setting both indices keeps the previous music index in step, the same as
                // `addMyMusic` does.
                musicSelectedPosition = index
                musicSelectedPrevPosition = index
                return magicEntity.magic as MusicEntity
            }
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MagicViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = EditorMagicItemBinding.inflate(layoutInflater, parent, false)
        return MagicViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return magics.size
    }

    override fun onBindViewHolder(holder: MagicViewHolder, position: Int) {
        // Rows are bound from whatever catalog currently fills `magics`.
        holder.bind(magics[position])
    }

    inner class MagicViewHolder(private val binding: EditorMagicItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * This is the selected-row border width in pixels, read once per holder.
         */
        private val _2dp = itemView.context.resources.getDimensionPixelSize(R.dimen._2dp)

        fun bind(magic: MagicEntity) {
            with(binding) {
                // Default items show the bundled placeholder drawable. All others load their
                // thumbnail through `loadImageNotCache`.
                if (magic.magic.isDefault()) {
                    imageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_magic_default
                        )
                    )
                } else {
                    imageView.loadImageNotCache(
                        url = magic.magic.thumb,
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    )
                }

                // The `else` branch yields -1, which never equals a real row position, so any
                // other type always draws unselected.
                val positionSelected: Int = if (magic.type == MagicEntity.MagicType.MUSIC) {
                    textMyMusic.isVisible = magic.magic.id == -2
                    textThemeMaxImage.isVisible = false
                    musicSelectedPosition
                } else {
                    textMyMusic.isVisible = false
                    when (magic.type) {
                        MagicEntity.MagicType.TRANSITION -> {
                            textThemeMaxImage.isVisible = false
                            transitionSelectedPosition
                        }

                        MagicEntity.MagicType.EFFECT -> {
                            textThemeMaxImage.isVisible = false
                            effectSelectedPosition
                        }

                        MagicEntity.MagicType.FRAME -> {
                            textThemeMaxImage.isVisible = false
                            frameSelectedPosition
                        }

                        MagicEntity.MagicType.FILTER -> {
                            textThemeMaxImage.isVisible = false
                            filterSelectedPosition
                        }

                        else -> -1
                    }
                }
                // The highlighted row hides the overlay and gets the 2dp stroke. Every other row
                // shows `viewStateSelected` and has no stroke.
                if (positionSelected != adapterPosition) {
                    viewStateSelected.isVisible = true
                    layoutRoot.strokeWidth = 0
                } else {
                    viewStateSelected.isVisible = false
                    layoutRoot.strokeWidth = _2dp
                }
                // The click handler runs on every tap, including taps on a row that is already
                // selected.
                layoutRoot.setOnClickListener {
                    Log.e(
                        "layoutRoot",
                        "layoutRoot click MUSIC: ${magic.type == MagicEntity.MagicType.MUSIC}"
                    )
                    Log.e(
                        "layoutRoot",
                        "layoutRoot click FRAME: ${magic.type == MagicEntity.MagicType.FRAME}"
                    )
                    Log.e(
                        "layoutRoot",
                        "layoutRoot click FILTER: ${magic.type == MagicEntity.MagicType.FILTER}"
                    )
                    Log.e(
                        "layoutRoot",
                        "layoutRoot click EFFECT: ${magic.type == MagicEntity.MagicType.EFFECT}"
                    )

                    // Both variables start as the current selection of the item's type. The `when`
                    // below reassigns them.
                    var prevPosition =
                        when (magic.type) {
                            MagicEntity.MagicType.TRANSITION -> transitionSelectedPosition
                            MagicEntity.MagicType.EFFECT -> effectSelectedPosition
                            MagicEntity.MagicType.FRAME -> frameSelectedPosition
                            MagicEntity.MagicType.FILTER -> filterSelectedPosition
                            MagicEntity.MagicType.MUSIC -> musicSelectedPosition
                            else -> transitionSelectedPosition
                        }

                    var currentPosition =
                        when (magic.type) {
                            MagicEntity.MagicType.TRANSITION -> transitionSelectedPosition
                            MagicEntity.MagicType.EFFECT -> effectSelectedPosition
                            MagicEntity.MagicType.FRAME -> frameSelectedPosition
                            MagicEntity.MagicType.FILTER -> filterSelectedPosition
                            MagicEntity.MagicType.MUSIC -> musicSelectedPosition
                            else -> transitionSelectedPosition
                        }

                    // Music items are checked by `assetsPath` and all other types by `path`. The
                    // results are only logged.
                    if (magic.type == MagicEntity.MagicType.EFFECT || magic.type == MagicEntity.MagicType.FILTER || magic.type == MagicEntity.MagicType.FRAME || magic.type == MagicEntity.MagicType.MUSIC) {
                        var fileExist = ImageExtension.getFileIsExist(
                            context = itemView.context,
                            fileName = magic.magic.path.split('/').last(),
                            filePath = magic.magic.path
                        )
                        var filePath = magic.magic.path
                        if (magic.magic is MusicEntity) {
                            val track = magic.magic
                            fileExist = ImageExtension.getFileIsExist(
                                context = itemView.context,
                                fileName = track.assetsPath.split('/').last(),
                                filePath = track.assetsPath
                            )
                            filePath = track.assetsPath
                        }
                        Log.e("layoutRoot", "layoutRoot click>>: magic.magic.path: $filePath")
                        Log.e("layoutRoot", "layoutRoot click>>: fileExist: $fileExist")
                    }

                    when (magic.type) {
                        // For transitions and music, tapping the already selected row returns
                        // early, so no row is refreshed and the listener is not called.
                        MagicEntity.MagicType.TRANSITION -> {
                            prevPosition = transitionSelectedPosition
                            if (transitionSelectedPosition == adapterPosition) return@setOnClickListener
                            transitionSelectedPosition = adapterPosition
                            currentPosition = transitionSelectedPosition
                        }

                        MagicEntity.MagicType.EFFECT -> {
                            prevPosition = effectSelectedPosition
                            // Effects, frames and filters toggle instead. For example, with index
                            // 3 selected, tapping row 3 resets the index to 0, and then rows 3 and
                            // 0 are refreshed.
                            effectSelectedPosition =
                                if (effectSelectedPosition != adapterPosition) adapterPosition else 0
                            currentPosition = effectSelectedPosition
                        }

                        MagicEntity.MagicType.FRAME -> {
                            prevPosition = frameSelectedPosition
                            frameSelectedPosition =
                                if (frameSelectedPosition != adapterPosition) adapterPosition else 0
                            currentPosition = frameSelectedPosition
                        }

                        MagicEntity.MagicType.FILTER -> {
                            prevPosition = filterSelectedPosition
                            filterSelectedPosition =
                                if (filterSelectedPosition != adapterPosition) adapterPosition else 0
                            currentPosition = filterSelectedPosition
                        }

                        MagicEntity.MagicType.MUSIC -> {
                            prevPosition = musicSelectedPosition
                            if (musicSelectedPosition == adapterPosition) return@setOnClickListener
                            musicSelectedPosition = adapterPosition
                            currentPosition = musicSelectedPosition
                        }

                        else -> {}
                    }

                    // Refreshing both rows moves the highlight from the old row to the new one.
                    // When the two are equal, the same row is simply rebound twice.
                    notifyItemChanged(prevPosition)
                    notifyItemChanged(currentPosition)

                    when (magic.type) {
                        // Frames report `currentPosition`, which is 0 after a toggle-off. Every
                        // other type reports the tapped row, even when an effect or filter was
                        // just deselected.
                        MagicEntity.MagicType.FRAME -> onClickMagicListener.onClickMagic(
                            magic.magic,
                            currentPosition
                        )

                        else -> {
                            onClickMagicListener.onClickMagic(magic.magic, adapterPosition)
                        }
                    }
                }
            }
        }
    }
}
