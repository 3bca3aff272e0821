/*
 * Runs the editor screen around one SessionEntity taken from the launching intent. onCreate wires
 * live data, adapters and click handlers; then prepare renders the outstanding clips behind a
 * progress layout, and startPreview queues the existing clip files in the video view while the
 * session's music plays. A tap on a magic item starts a coroutine that fetches its file on the IO
 * dispatcher. For transitions, effects and crops, that coroutine reruns FFmpeg behind an overlay
 * and then restarts the preview. Back, Save and export all serialise the session into PrefUtils
 * under its creation time, and export hands the session, the HD choice and the filter opacity on.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.arthenica.mobileffmpeg.FFprobe
import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.databinding.EditorActivityBinding
import com.belnevia.videomaker.effectsforpictures.databinding.EditorMusicCutterDialogBinding
import com.belnevia.videomaker.effectsforpictures.databinding.EditorMusicDialogBinding
import com.belnevia.videomaker.effectsforpictures.databinding.SelectTypeExportDialogBinding
import com.belnevia.videomaker.effectsforpictures.entities.EffectEntity
import com.belnevia.videomaker.effectsforpictures.entities.FilterEntity
import com.belnevia.videomaker.effectsforpictures.entities.FrameEntity
import com.belnevia.videomaker.effectsforpictures.entities.Magic
import com.belnevia.videomaker.effectsforpictures.entities.MediaEntity
import com.belnevia.videomaker.effectsforpictures.entities.MusicEntity
import com.belnevia.videomaker.effectsforpictures.entities.SessionEntity
import com.belnevia.videomaker.effectsforpictures.entities.TransitionEntity
import com.belnevia.videomaker.effectsforpictures.entities.data.SoundModel
import com.belnevia.videomaker.effectsforpictures.features.editor.adapter.MagicAdapter
import com.belnevia.videomaker.effectsforpictures.features.editor.adapter.OnClickMagicListener
import com.belnevia.videomaker.effectsforpictures.screens.base.BaseActivity
import com.belnevia.videomaker.effectsforpictures.screens.editor.adapter.AlbumMusicAdapter
import com.belnevia.videomaker.effectsforpictures.screens.editor.adapter.ImageSelectedAdapter
import com.belnevia.videomaker.effectsforpictures.screens.editor.adapter.OnSelectedImageListener
import com.belnevia.videomaker.effectsforpictures.utils.PrefUtils
import com.belnevia.videomaker.effectsforpictures.utils.ffmpeg.FFmpegCommandGenerator
import com.belnevia.videomaker.effectsforpictures.utils.ffmpeg.ffmpegExecuteIO
import com.belnevia.videomaker.effectsforpictures.utils.getEditorFolderPath
import com.belnevia.videomaker.effectsforpictures.utils.getFileFromAssets
import com.belnevia.videomaker.effectsforpictures.utils.loadImage
import com.belnevia.videomaker.effectsforpictures.utils.navigateDragDropActivity
import com.belnevia.videomaker.effectsforpictures.utils.navigateExportActivity
import com.belnevia.videomaker.effectsforpictures.utils.navigateUCropActivity
import com.belnevia.videomaker.effectsforpictures.utils.requestPermission
import com.belnevia.videomaker.effectsforpictures.utils.stopAndRelease
import com.belnevia.videomaker.effectsforpictures.view.MenuLayout
import com.brightcove.player.model.DeliveryType
import com.brightcove.player.model.Video
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The editor: previews the session's pictures, lets the user set transitions, effects, frame,
 * filter and music, reorder and crop pictures, save the draft and go on to the export.
 */
class EditorActivity : BaseActivity<EditorActivityBinding>(), OnClickMagicListener,
    OnSelectedImageListener, MenuLayout.OnClickMenuItemListener {

    override fun getLayoutResource() = R.layout.editor_activity

    /**
     * Set by the start and end callbacks of every FFmpeg run of this screen.
     */
    override var isFFmpegRunning = false

    /**
     * Assigned in onCreate from the intent; because it is lateinit, anything that reads it or
     * myParentFolderPath earlier throws.
     */
    lateinit var session: SessionEntity

    /**
     * Computed once on first use from session.createdTime, so it names the same folder for the
     * life of the screen.
     */
    val myParentFolderPath by lazy { getEditorFolderPath(session.createdTime) }

    /**
     * Milliseconds the last background rendering took; -1 while it has not finished.
     */
    var timeExcuteFFmpeg = -1L

    /**
     * Taps on magic items come back to onClickMagic. The adapter also holds the selected positions
     * that applyEffect and applyFilter read.
     */
    val magicAdapter by lazy { MagicAdapter(onClickMagicListener = this, lifecycleScope = lifecycleScope) }

    private val imageSelectedAdapter by lazy { ImageSelectedAdapter(onSelectedImageListener = this) }

    private val albumMusicAdapter by lazy { AlbumMusicAdapter() }

    /**
     * The prepare-progress ticker.
     */
    var job: Job? = null

    /**
     * These LiveData, with titleMusicLiveData, are handed to the layout binding in onCreate;
     * prepare, render and applyCrop drive them.
     */
    val progressLiveData = MutableLiveData(0)
    val statusLiveData = MutableLiveData<String>()
    private val isDoneLiveData = MutableLiveData(false)
    private val isVisibleOverlay = MutableLiveData(false)
    private val titleMusicLiveData = MutableLiveData<String>()

    /**
     * Each dialog binding is inflated without a parent and given this activity as lifecycle owner,
     * so its LiveData-bound views follow changes.
     */
    val musicCutterDialogBinding: EditorMusicCutterDialogBinding by lazy {
        EditorMusicCutterDialogBinding.inflate(LayoutInflater.from(this)).apply { lifecycleOwner = this@EditorActivity }
    }
    private val musicDialogBinding: EditorMusicDialogBinding by lazy {
        EditorMusicDialogBinding.inflate(LayoutInflater.from(this)).apply { lifecycleOwner = this@EditorActivity }
    }
    private val selectTypeExportDialogBinding: SelectTypeExportDialogBinding by lazy {
        SelectTypeExportDialogBinding.inflate(LayoutInflater.from(this)).apply { lifecycleOwner = this@EditorActivity }
    }

    /**
     * Kept apart from mediaPlayerSound. openMusicCutter releases the preview player before
     * creating this one, and the cutter dialog's dismiss releases this one and restarts the
     * preview music.
     */
    var mediaPlayerSoundForCutter: MediaPlayer? = null
    private var mediaPlayerSound: MediaPlayer? = null
    /**
     * Runs runnableMusicCutter on the main thread. The cutter dialog's dismiss removes it, and
     * onDestroy clears every queued callback.
     */
    val myHandler = Handler(Looper.getMainLooper())
    private val runnableMusicCutter by lazy { RunnableMusicCutter(this) }

    /**
     * The filter's opacity, 0 to 1, handed on to the export.
     */
    private var opacity = 1f

    /**
     * The picture that uCrop is cropping.
     */
    private var cropMediaIndex = -1

    /**
     * Built once and reused by each MusicEntity.getAssetsMusics call in this screen.
     */
    private val soundAdapter: JsonAdapter<List<SoundModel>> by lazy {
        Moshi.Builder().build().adapter(Types.newParameterizedType(List::class.java, SoundModel::class.java))
    }

    private val musicDialog: MaterialDialog by lazy {
        // Because of noAutoDismiss, the buttons close the dialog themselves. Each text change
        // refilters the list. OK closes the dialog first and adds the chosen song only when
        // selectedMusic is not null, so OK with nothing picked just closes it.
        MaterialDialog(this).apply {
            lifecycleOwner(this@EditorActivity)
            customView(view = musicDialogBinding.root)
            noAutoDismiss()
            musicDialogBinding.listMusic.layoutManager = LinearLayoutManager(this@EditorActivity)
            musicDialogBinding.listMusic.adapter = albumMusicAdapter
            musicDialogBinding.editSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    albumMusicAdapter.filter(s?.toString().orEmpty())
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            musicDialogBinding.buttonCancel.setOnClickListener { dismiss() }
            musicDialogBinding.buttonOk.setOnClickListener {
                dismiss()
                albumMusicAdapter.selectedMusic?.let { addMyMusic(it) }
            }
        }
    }

    private val musicCutterDialog: MaterialDialog by lazy {
        MaterialDialog(this).apply {
            lifecycleOwner(this@EditorActivity)
            customView(view = musicCutterDialogBinding.root)
            noAutoDismiss()
            musicCutterDialogBinding.buttonCancel.setOnClickListener { dismiss() }
            musicCutterDialogBinding.buttonOk.setOnClickListener {
                // The range bar holds two thumbs: index 0 becomes the start of the music cut and
                // index 1 the end.
                val values = musicCutterDialogBinding.rangeBar.rangeSeekBarState
                session.musicStartTime = values[0].value
                session.musicEndTime = values[1].value
                dismiss()
            }
            // Runs on every dismissal, OK or Cancel, so the cutter's ticker and player are torn
            // down each time and the preview music restarts from its beginning.
            onDismiss {
                myHandler.removeCallbacks(runnableMusicCutter)
                mediaPlayerSoundForCutter?.stopAndRelease()
                mediaPlayerSoundForCutter = null
                playMusic()
            }
        }
    }

    private val selectTypeExportDialog: MaterialDialog by lazy {
        MaterialDialog(this).apply {
            lifecycleOwner(this@EditorActivity)
            customView(view = selectTypeExportDialogBinding.root)
            // buttonDownload is disabled before this dialog shows, and the dismiss callback is
            // given this activity.
            onDismiss(EnableDownloadCallback(this@EditorActivity))
            selectTypeExportDialogBinding.buttonNormal.setOnClickListener {
                dismiss()
                export(false)
            }
            // HD first asks for a rewarded ad. onUserEarnedReward and rewardAdsNotIsLoaded below
            // both end in export with the flag they receive.
            selectTypeExportDialogBinding.buttonHd.setOnClickListener {
                dismiss()
                showRewardAds(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The session extra is required; !! throws if the intent lacks it.
        session = intent.getParcelableExtra(EXTRA_SESSION)!!
        session.restoreRatioMode()

        dataBinding.isVisibleOverlay = isVisibleOverlay
        dataBinding.progressLiveData = progressLiveData
        dataBinding.isDoneLiveData = isDoneLiveData
        dataBinding.statusLiveData = statusLiveData
        dataBinding.titleMusic = titleMusicLiveData

        // The bundled music list must be loaded before restoreMagics, which looks up a draft's
        // track by id and adds it only when it is missing.
        magicAdapter.setMusic(MusicEntity.getAssetsMusics(soundAdapter).filterIsInstance<MusicEntity>())
        restoreMagics()
        loadRewardAds()

        dataBinding.run {
            getAdSize(adViewContainer)
            addAndShowBanner(adViewContainer)

            listImage.layoutManager = LinearLayoutManager(this@EditorActivity, LinearLayoutManager.HORIZONTAL, false)
            listImage.adapter = imageSelectedAdapter
            // The adapter shows session.mediaList; onActivityResult swaps the list in again after
            // a reorder.
            imageSelectedAdapter.swapData(session.mediaList)
            imageSelectedAdapter.enableSelectItem()

            listMagic.layoutManager = LinearLayoutManager(this@EditorActivity, LinearLayoutManager.HORIZONTAL, false)
            listMagic.adapter = magicAdapter

            menuLayout.onClickMenuItemListener = this@EditorActivity

            layoutTransition.setOnClickListener { showMagics { magicAdapter.onClickTransitions() } }
            layoutEffect.setOnClickListener { showMagics { magicAdapter.onClickEffects() } }
            layoutOk.setOnClickListener { showEditTools() }
            layoutOrder.setOnClickListener { navigateDragDropActivity(session) }
            layoutCrop.setOnClickListener {
                // The index is saved because the crop result returns through onActivityResult,
                // which only has cropMediaIndex to find the picture. An existing cropped path is
                // reused; otherwise a new one is made in the session folder.
                session.mediaList.getOrNull(imageSelectedAdapter.selectedPosition)?.let { media ->
                    cropMediaIndex = imageSelectedAdapter.selectedPosition
                    navigateUCropActivity(
                        media.imageRealPath,
                        media.imageCroppedPath.ifEmpty { media.genImageCroppedPath(myParentFolderPath) }
                    )
                }
            }
            buttonAlbumMusic.setOnClickListener { openAlbumMusic() }
            buttonEditMusic.setOnClickListener { openMusicCutter() }
            seekBarFilter.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Float division maps the bar onto 0 to 1: progress 30 of max 100 gives 0.3,
                    // and the same value goes to the export.
                    opacity = progress / seekBar.max.toFloat()
                    imageFilter.alpha = opacity
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            buttonDownload.setOnClickListener {
                // Disabled so that repeated taps cannot open the dialog again while it is showing.
                buttonDownload.isEnabled = false
                selectTypeExportDialog.show()
            }
            buttonSave.setOnClickListener { saveDraft() }
            buttonClose.setOnClickListener { onBackPressed() }
            buttonCloseInPrepareLayout.setOnClickListener { onBackPressed() }
        }

        // false is passed on to renderRemainingClips; the reorder result passes true instead.
        prepare(false)
    }

    /**
     * Renders the pictures that have no clip yet while the prepare layout shows progress, then
     * starts the preview.
     */
    private fun prepare(resetTimeExcuteFFmpeg: Boolean) {
        // Resets the prepare layout's state first, so a second run after a reorder starts again
        // from 0.
        isDoneLiveData.value = false
        progressLiveData.value = 0
        statusLiveData.value = getString(R.string.preparing_data)
        // The ticker runs in its own coroutine so that it can be cancelled as soon as rendering
        // returns.
        job = lifecycleScope.launch { updatePrepareProgress(this) }
        lifecycleScope.launch {
            renderRemainingClips(this, resetTimeExcuteFFmpeg)
            // Cancelling the ticker before writing 100 keeps a late tick from lowering the bar
            // after completion.
            job?.cancel()
            progressLiveData.value = 100
            isDoneLiveData.value = true
            startPreview()
        }
    }

    /**
     * coroutineScope does not return until every child started in the scope handed to
     * CropImageAsync has finished.
     */
    suspend fun cropImage(list: List<MediaEntity>): List<Deferred<MediaEntity>> = coroutineScope {
        CropImageAsync(list, this@EditorActivity)(this)
    }

    private fun startPreview() {
        dataBinding.videoView.apply {
            // The playlist is rebuilt from scratch each time. Pictures whose clip file does not
            // exist yet are left out.
            clear()
            session.mediaList.map { File(it.videoPath) }.filter { it.exists() }.forEach {
                add(Video.createVideo(Uri.fromFile(it).toString(), DeliveryType.MP4))
            }
            start()
        }
        // The music starts in its own coroutine, so startPreview returns at once.
        lifecycleScope.launch { playMusicAfterDelay() }
    }

    /**
     * Plays the session's music from the start, looped.
     */
    fun playMusic() {
        // Any earlier player is released first, so two tracks never overlap. With no music, no
        // path or a missing file, mediaPlayerSound stays null, as it also does when
        // MediaPlayer.create returns null.
        mediaPlayerSound?.stopAndRelease()
        mediaPlayerSound = session.music?.path?.let { File(it) }?.takeIf { it.exists() }?.let {
            MediaPlayer.create(this, Uri.fromFile(it))
        }?.apply {
            isLooping = true
            start()
        }
    }

    private fun restoreMagics() {
        // Only the frame and filter overlays and the music title are restored here. Per-picture
        // transitions and effects are highlighted on selection in onSelectedImage.
        session.frame?.let { frame ->
            magicAdapter.getFrameById(frame.id)
            showFrame(frame)
        }
        session.filter?.let { filter ->
            magicAdapter.filterSelectedPosition = session.filterSelectedPosition
            showFilter(filter)
        }
        session.music?.let { music ->
            if (magicAdapter.getMusicById(music.id) == null) magicAdapter.addMyMusic(music, isFromDraft = true)
            titleMusicLiveData.value = music.name
        }
    }

    private fun showMagics(load: () -> Unit) {
        // The load lambda switches the adapter's content before the list replaces the edit panel.
        load()
        dataBinding.listMagic.isVisible = true
        dataBinding.layoutEdit.isVisible = false
    }

    private fun showEditTools() {
        // Puts every panel back in its default state. The onClick*Layout handlers call this first
        // and then reveal their own parts.
        dataBinding.run {
            listMagic.isVisible = false
            layoutEdit.isVisible = true
            listImage.isVisible = true
            layoutTitleMusic.isVisible = false
            layoutFilterAlpha.isVisible = false
        }
    }

    override fun onClickEditLayout(view: View) {
        showEditTools()
    }

    override fun onClickFrameLayout(view: View) {
        showEditTools()
        showMagics { magicAdapter.onClickFrames() }
    }

    override fun onClickFilterLayout(view: View) {
        showEditTools()
        showMagics { magicAdapter.onClickFilters() }
        dataBinding.layoutFilterAlpha.isVisible = true
    }

    override fun onClickMusicLayout(view: View) {
        showEditTools()
        showMagics { magicAdapter.onClickMusic() }
        dataBinding.listImage.isVisible = false
        dataBinding.layoutTitleMusic.isVisible = true
    }

    override fun onSelectedImage(position: Int) {
        // Reads the adapter's selection, not the position argument. A selection out of range
        // leaves the highlights unchanged.
        val media = session.mediaList.getOrNull(imageSelectedAdapter.selectedPosition) ?: return
        magicAdapter.trackingTransition(media.transition)
        magicAdapter.trackingEffect(media.effect)
    }

    override fun onClickMagic(magic: Magic, magicPosition: Int) {
        // Each tap gets its own coroutine on lifecycleScope, which is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch {
            // Among music entries, id -1 opens the phone's song picker instead of setting music.
            when (magic) {
                is TransitionEntity -> applyTransition(magic, magicPosition)
                is EffectEntity -> applyEffect(magic, magicPosition)
                is FrameEntity -> applyFrame(magic, magicPosition)
                is FilterEntity -> applyFilter(magic, magicPosition)
                is MusicEntity -> if (magic.id == -1) openAlbumMusic() else {
                    // The asset is fetched on IO. Only a file that exists becomes the session's
                    // music, and its path is written into the entry first.
                    withContext(Dispatchers.IO) { loadMusicMagicFile(magic) }?.takeIf { it.exists() }?.let {
                        magic.path = it.absolutePath
                        setMusic(magic)
                    }
                }
            }
        }
    }

    private suspend fun applyTransition(transition: TransitionEntity, position: Int) {
        val index = imageSelectedAdapter.selectedPosition
        val media = session.mediaList.getOrNull(index) ?: return
        // An empty effect name skips the asset copy and gives an empty path, as does a copy that
        // returns null.
        val effectPath = transition.effect.takeIf { it.isNotEmpty() }?.let {
            withContext(Dispatchers.IO) { getFileFromAssets(it)?.absolutePath }
        }.orEmpty()
        // Two-picture transitions overlay the next picture. For the last picture getOrNull gives
        // null, so the overlay path is empty.
        val overlayPath = if (transition.needTwoImage) {
            session.mediaList.getOrNull(index + 1)?.getImageEditedPathForExecFFmpeg(myParentFolderPath).orEmpty()
        } else ""
        val resultPath = media.getVideoEditedTransitionName(myParentFolderPath)
        // The transition is stored with the picture's index and the magic position before
        // rendering, and the session keeps that position for the adapter.
        media.transition = transition.copy(indexMedia = index, positionMagic = position)
        session.transitionSelectedPosition = position
        render(FFmpegCommandGenerator.getTransitionCmd(
            media.getImageEditedPathForExecFFmpeg(myParentFolderPath), effectPath, overlayPath, resultPath, transition.id
        ), media, resultPath)
    }

    private suspend fun applyEffect(effect: EffectEntity, position: Int) {
        val index = imageSelectedAdapter.selectedPosition
        val media = session.mediaList.getOrNull(index) ?: return
        // The session copies the adapter's effect position before the early returns.
        session.effectSelectedPosition = magicAdapter.effectSelectedPosition
        // A second tap on the applied effect turns it off again.
        if (magicAdapter.effectSelectedPosition == 0) {
            media.effect = null
            media.deleteVideoEdited()
            return
        }
        // A null file ends the call and leaves the picture's effect unchanged.
        val file = withContext(Dispatchers.IO) { ApplyEffectFile(effect, this@EditorActivity)() } ?: return
        val resultPath = media.getVideoEditedEffectName(myParentFolderPath)
        media.effect = effect.copy(indexMedia = index, positionMagic = position)
        // The effect is laid over media.videoPath, the picture's base clip, and the result is
        // written to a separate effect file.
        render(FFmpegCommandGenerator.getAddEffectToVideoCmd(media.videoPath, file.absolutePath, resultPath, effect.keepRatio), media, resultPath)
    }

    /**
     * Runs the command behind the overlay; the picture's clip becomes the result when FFmpeg
     * succeeds.
     */
    private suspend fun render(command: String, media: MediaEntity, resultPath: String) {
        isVisibleOverlay.value = true
        // An rc of 0 means FFmpeg succeeded; any other code leaves the previous clip in place. The
        // preview restarts either way.
        val rc = ffmpegExecuteIO(command, ApplyEffectStart(this), ApplyEffectEnd(this))
        if (rc == 0) media.videoEditedPath = resultPath
        isVisibleOverlay.value = false
        startPreview()
    }

    private suspend fun applyFrame(frame: FrameEntity, position: Int) {
        // Position 0 or a default frame clears the frame and hides its overlay without loading
        // anything.
        if (position == 0 || frame.isDefault()) {
            session.frame = null
            session.frameSelectedPosition = 0
            dataBinding.imageFrame.isVisible = false
            return
        }
        // The frame file is fetched on IO before the session records the frame.
        withContext(Dispatchers.IO) { loadMagicPathFile(frame) }
        session.frame = frame
        session.frameSelectedPosition = position
        showFrame(frame)
    }

    private suspend fun applyFilter(filter: FilterEntity, position: Int) {
        // Unlike applyFrame, the clear check reads the adapter's filter position rather than the
        // position argument.
        if (magicAdapter.filterSelectedPosition == 0 || filter.isDefault()) {
            session.filter = null
            session.filterSelectedPosition = 0
            dataBinding.imageFilter.isVisible = false
            return
        }
        withContext(Dispatchers.IO) { loadFilterMagicFile(filter) }
        session.filter = filter
        session.filterSelectedPosition = position
        showFilter(filter)
    }

    private fun showFrame(frame: FrameEntity) {
        dataBinding.imageFrame.isVisible = true
        dataBinding.imageFrame.loadImage(url = frame.thumb)
    }

    private fun showFilter(filter: FilterEntity) {
        dataBinding.imageFilter.isVisible = true
        // The current slider opacity is applied, so a new filter keeps the chosen strength.
        dataBinding.imageFilter.alpha = opacity
        dataBinding.imageFilter.loadImage(url = filter.path)
    }

    /**
     * A song picked from the phone becomes the session's music and joins the music list.
     */
    private fun addMyMusic(music: MusicEntity) {
        magicAdapter.addMyMusic(music)
        setMusic(music)
    }

    private fun setMusic(music: MusicEntity) {
        session.music = music
        // The old cut range is dropped so that it cannot be applied to a different song.
        session.musicStartTime = null
        session.musicEndTime = null
        titleMusicLiveData.value = music.name
        lifecycleScope.launch {
            // The export cuts to the duration when no end was chosen, so it must be known.
            if (music.duration == 0L) {
                // When FFprobe returns no information, the duration stays 0 and openMusicCutter
                // then does nothing for this song.
                music.duration = withContext(Dispatchers.IO) { FFprobe.getMediaInformation(music.path)?.duration } ?: 0L
            }
            playMusicAfterDelay()
        }
    }

    private fun openAlbumMusic() {
        // If the permission is denied, the flow ends here and nothing is shown.
        requestPermission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)) { granted ->
            if (!granted) return@requestPermission
            lifecycleScope.launch {
                // The MediaStore query runs on IO, and the dialog opens only after the adapter has
                // the list.
                val songs = withContext(Dispatchers.IO) { loadDeviceSongs() }
                albumMusicAdapter.swapData(songs)
                musicDialog.show()
            }
        }
    }

    private fun loadDeviceSongs(): List<MusicEntity> {
        val projection = arrayOf(
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DURATION
        )
        // Rows come sorted by title. use closes the cursor, a null cursor gives an empty list, and
        // rows the mapper turns into null are dropped. The mapper is given the count of bundled
        // tracks.
        return contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Audio.Media.TITLE
        )?.use { cursor ->
            generateSequence(MusicCursorNext(cursor))
                .mapIndexedNotNull(MusicEntityFromCursor(MusicEntity.getAssetsMusics(soundAdapter).size))
                .toList()
        } ?: emptyList()
    }

    private fun openMusicCutter() {
        val music = session.music ?: return
        // A song with zero or unknown duration cannot be cut, so the dialog is not shown.
        val duration = music.duration.toFloat().takeIf { it > 0f } ?: return
        mediaPlayerSound?.stopAndRelease()
        mediaPlayerSound = null
        musicCutterDialogBinding.rangeBar.setRange(0f, duration)
        // With no saved cut the thumbs sit at the ends: for a duration of 180000 they are at 0 and
        // 180000.
        musicCutterDialogBinding.rangeBar.setProgress(session.musicStartTime ?: 0f, session.musicEndTime ?: duration)
        // MediaPlayer.create may return null; the dialog then still opens, without sound.
        mediaPlayerSoundForCutter = MediaPlayer.create(this, Uri.fromFile(File(music.path)))?.apply { start() }
        musicCutterDialog.show()
        // The ticker is posted after the dialog is shown, and dismissal removes it.
        myHandler.post(runnableMusicCutter)
    }

    private fun saveDraft() {
        session.storageRatioMode()
        // The draft is stored as JSON under the session's creation time, so saving again
        // overwrites the same entry.
        PrefUtils[session.createdTime.toString()] = sessionAdapter.toJson(session)
    }

    private fun export(isHD: Boolean) {
        // Saving first makes the stored draft match what is exported.
        saveDraft()
        navigateExportActivity(session, isHD, opacity)
    }

    override fun onUserEarnedReward(isHD: Boolean) {
        export(isHD)
    }

    override fun rewardAdsNotIsLoaded(isHD: Boolean) {
        export(isHD)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // DragDrop in edit mode hands back the reordered pictures.
            requestCode == 2393 && resultCode == RESULT_OK -> {
                // A result without a session leaves the list as it was. Otherwise prepare(true)
                // renders the reordered pictures again.
                data?.getParcelableExtra<SessionEntity>(EXTRA_SESSION)?.let {
                    session.mediaList = it.mediaList
                    imageSelectedAdapter.swapData(session.mediaList)
                    prepare(true)
                }
            }
            requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK && data != null -> {
                val media = session.mediaList.getOrNull(cropMediaIndex) ?: return
                // A null crop output returns before the picture's path is changed.
                media.imageCroppedPath = UCrop.getOutput(data)?.path ?: return
                // Only the image bounds are decoded, not its pixels. A failed decode leaves sizes
                // that are not positive, and applyCrop rejects them.
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(media.imageCroppedPath, bounds)
                lifecycleScope.launch { applyCrop(media, bounds.outWidth, bounds.outHeight) }
            }
            // The export saved the video and removed this draft's folder.
            requestCode == 9323 && resultCode == RESULT_OK -> finish()
        }
    }

    /**
     * Fits the cropped picture into the video frame over a blurred copy of itself and renders its
     * clip again.
     */
    private suspend fun applyCrop(media: MediaEntity, width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        val frameWidth = FFmpegCommandGenerator.widthSelected
        val frameHeight = FFmpegCommandGenerator.heightSelected
        // Fits by width first and switches to fitting by height when the picture is too tall. For
        // a 720x1280 frame, a 1000x500 crop gives 720*500/1000 = 360 high, so 720x360 at offset
        // (0, 460). A 500x1000 crop gives 1440, which is too tall, so it becomes 500*1280/1000 =
        // 640 wide by 1280 high, at offset (40, 0).
        var widthByCrop = frameWidth
        var heightByCrop = frameWidth * height / width
        if (heightByCrop > frameHeight) {
            widthByCrop = width * frameHeight / height
            heightByCrop = frameHeight
        }
        isVisibleOverlay.value = true
        // Scaling, blurring and overlaying all run on IO, and the scaled picture is centred over
        // the blurred copy at those offsets.
        withContext(Dispatchers.IO) {
            overlayCroppedImage(
                scaleCroppedImage(media, widthByCrop, heightByCrop),
                blurCroppedImage(media),
                (frameWidth - widthByCrop) / 2,
                (frameHeight - heightByCrop) / 2,
                media
            )
        }
        val index = session.mediaList.indexOf(media)
        // A picture with no transition is rendered with the fade transition id.
        val transitionId = media.transition?.id ?: FFmpegCommandGenerator.FFMPEG_FADE_IN_OUT
        val resultPath = media.getVideoEditedTransitionName(myParentFolderPath)
        val rc = ffmpegExecuteIO(
            FFmpegCommandGenerator.getTransitionCmd(imagePath = media.imageCroppedPath, resultPath = resultPath, type = transitionId),
            CropImageTimeStart(this), CropImageTimeEnd(this)
        )
        // On failure the old clip stays; the thumbnail is refreshed either way.
        if (rc == 0) media.videoEditedPath = resultPath
        isVisibleOverlay.value = false
        imageSelectedAdapter.notifyItemChanged(index)
        startPreview()
    }

    override fun onBackPressed() {
        // The draft is saved on every back press, including presses from the two close buttons,
        // which route here.
        saveDraft()
        super.onBackPressed()
    }

    override fun onStop() {
        super.onStop()
        // Playback is only paused here; the players are released in onDestroy.
        dataBinding.videoView.pause()
        mediaPlayerSound?.pause()
    }

    override fun onDestroy() {
        job?.cancel()
        // Clears the cutter ticker so that it cannot run after the players below are released.
        myHandler.removeCallbacksAndMessages(null)
        mediaPlayerSound?.stopAndRelease()
        mediaPlayerSoundForCutter?.stopAndRelease()
        dataBinding.videoView.stopPlayback()
        super.onDestroy()
    }

    companion object {
        /**
         * Key for the session in the launching intent and in the reorder result.
         */
        const val EXTRA_SESSION = "EXTRA_SESSION"
    }
}
