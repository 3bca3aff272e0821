/*
 * Lists music entries in a RecyclerView, lets the user filter them by name and pick one, and plays
 * a looping preview of the picked track. swapData fills both the visible list and a backup copy,
 * and filter rebuilds the visible list from that copy and clears the selection. Clicking a row
 * creates that row's player if it has none and moves the selection. Rebinding a row then starts or
 * stops its playback depending on whether it is selected.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor.adapter

import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jaygoo.widget.SeekBarUtils
import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.databinding.EditorMusicItemBinding
import com.belnevia.videomaker.effectsforpictures.entities.MusicEntity
import com.belnevia.videomaker.effectsforpictures.utils.loadImage
import java.io.File
import java.util.Locale

class AlbumMusicAdapter : RecyclerView.Adapter<AlbumMusicAdapter.AlbumMusicViewHolder>() {
    private val musics: MutableList<MusicEntity> = ArrayList()
    /**
     * Full unfiltered copy from the last swapData call; filter always rebuilds musics from it, so
     * successive filters never narrow each other.
     */
    private val musicsTemp: MutableList<MusicEntity> = ArrayList()

    /**
     * Index into musics, or -1 when nothing is selected; the setter is private, so changes go
     * through changeSelectedPosition, which rebinds the affected rows.
     */
    var selectedPosition = -1
        private set

    var selectedPrevPosition = -1
        private set

    /**
     * Rebinds both the old and new selected rows so bind can update their backgrounds and start or
     * stop their players; -1 on either side skips that notify.
     */
    fun changeSelectedPosition(newPosition: Int) {
        val tmpSelectedPosition = selectedPosition
        selectedPosition = newPosition
        if (tmpSelectedPosition != -1) {
            notifyItemChanged(tmpSelectedPosition)
        }
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition)
        }
    }

    fun filter(text: String) {
        // Positions refer to the old list, so the selection is cleared before the list is
        // replaced.
        changeSelectedPosition(-1)
        musics.clear()
        if (text.isEmpty()) {
            musics.addAll(musicsTemp)
        } else {
            // Case-insensitive substring match: "rock" keeps both "Rock Anthem" and "Hard ROCK".
            val mText = text.lowercase(Locale.getDefault())
            val result = ArrayList<MusicEntity>()
            for (musicEntity in musicsTemp) {
                val name = musicEntity.name.lowercase(Locale.getDefault())
                if (name.contains(mText)) {
                    result.add(musicEntity)
                }
            }
            musics.addAll(result)
        }
        notifyDataSetChanged()
    }

    fun swapData(list: List<MusicEntity>) {
        musics.clear()
        musics.addAll(list)
        musicsTemp.clear()
        musicsTemp.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Reads from the filtered list; this stays in range because filter and changeSelectedPosition
     * keep selectedPosition tied to musics.
     */
    val selectedMusic: MusicEntity?
        get() = if (selectedPosition == -1) {
            null
        } else {
            musics[selectedPosition]
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumMusicViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = EditorMusicItemBinding.inflate(inflater, parent, false)
        return AlbumMusicViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return musics.size
    }

    override fun onBindViewHolder(holder: AlbumMusicViewHolder, position: Int) {
        holder.bind(musics[position])
    }

    /**
     * Stops a recycled row's preview so audio does not keep playing for a holder that is off
     * screen or about to be reused.
     */
    override fun onViewRecycled(holder: AlbumMusicViewHolder) {
        super.onViewRecycled(holder)
        holder.stopPlayer()
    }

    inner class AlbumMusicViewHolder(private val binding: EditorMusicItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Created on this row's first click and kept until stopPlayer releases it; each holder
         * owns its own player.
         */
        private var mediaPlayer: MediaPlayer? = null

        fun bind(music: MusicEntity) {
            // Compared against the holder's adapter position; changeSelectedPosition's notify
            // reruns this check.
            if (selectedPosition == adapterPosition) {
                binding.layoutRoot.setBackgroundColor(Color.parseColor("#606060"))
                if (mediaPlayer != null && !mediaPlayer!!.isPlaying) {
                    mediaPlayer?.start()
                }
            } else {
                stopPlayer()
                binding.layoutRoot.setBackgroundColor(binding.layoutRoot.resources.getColor(R.color.black_2D3436))
            }
            // The player is created before the selection changes, so the rebind triggered by
            // notifyItemChanged finds it and starts it.
            binding.layoutRoot.setOnClickListener {
                if (mediaPlayer == null) {
                    val uri = Uri.fromFile(File(music.path))
                    mediaPlayer = MediaPlayer.create(itemView.context, uri)
                    mediaPlayer?.isLooping = true
                    mediaPlayer?.setVolume(1f, 1f)
                }
                changeSelectedPosition(adapterPosition)
            }
            binding.textSong.text = music.name
            // Any artist containing "unknown" in any letter case is shown uniformly as "Unknown".
            binding.textArtist.text = if (music.artist.lowercase(Locale.getDefault()).contains("unknown")) {
                "Unknown"
            } else {
                music.artist
            }

            val durationStr = SeekBarUtils.stringForTime(music.duration)
            // A formatted length of 00:00 is shown as 00:01, so no track displays a zero duration.
            binding.textDuration.text = if (durationStr.equals("00:00", true)) {
                "00:01"
            } else {
                durationStr
            }

            binding.imageAvatar.loadImage(
                placeHolder = R.drawable.ic_edit_music_deactivated,
                scaleType = ImageView.ScaleType.CENTER_CROP
            )
        }

        /**
         * Only a playing player is stopped, released and cleared; the next click on the row then
         * creates a fresh one.
         */
        fun stopPlayer() {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.stop()
                mediaPlayer?.release()
                mediaPlayer = null
            }
        }
    }
}
