/*
 * Shows a session's pictures in a draggable grid where the user can reorder, delete, duplicate and
 * add pictures, then crops pictures and renders random transition clips with FFmpeg before handing
 * the session to the editor. onCreate builds the adapter from a mutable copy of the session's
 * media list, and the adapter callbacks and the ItemTouchHelper change that list in place. Picker
 * results come back through onActivityResult and are appended to the adapter. In edit mode, two
 * lists decide which files are deleted. Removed pictures are deleted only when the user confirms,
 * and new duplicates are deleted only when the user goes back.
 */
package com.belnevia.videomaker.effectsforpictures.screens.drag_drop

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.databinding.DragDropActivityBinding
import com.belnevia.videomaker.effectsforpictures.entities.MagicEntity
import com.belnevia.videomaker.effectsforpictures.entities.MediaEntity
import com.belnevia.videomaker.effectsforpictures.entities.SessionEntity
import com.belnevia.videomaker.effectsforpictures.entities.TransitionEntity
import com.belnevia.videomaker.effectsforpictures.entities.TransitionRandom
import com.belnevia.videomaker.effectsforpictures.screens.base.BaseActivity
import com.belnevia.videomaker.effectsforpictures.screens.drag_drop.adapter.DragDropAdapter
import com.belnevia.videomaker.effectsforpictures.screens.drag_drop.adapter.OnImageSelectedListInteractor
import com.belnevia.videomaker.effectsforpictures.utils.Constants
import com.belnevia.videomaker.effectsforpictures.utils.ImageExtension
import com.belnevia.videomaker.effectsforpictures.utils.REQUEST_GALLERY
import com.belnevia.videomaker.effectsforpictures.utils.navigateEditorActivity
import com.belnevia.videomaker.effectsforpictures.utils.navigateEditorActivityWithResult
import com.belnevia.videomaker.effectsforpictures.utils.navigateEditorActivityWithResultCancel
import com.belnevia.videomaker.effectsforpictures.utils.showToastError
import com.belnevia.videomaker.effectsforpictures.utils.ffmpeg.FFmpegCommandGenerator
import com.belnevia.videomaker.effectsforpictures.utils.ffmpeg.ffmpegExecuteIO
import com.belnevia.videomaker.effectsforpictures.view.GridLayoutMarginDecoration
import com.zhihu.matisse.Matisse
import java.io.File
import kotlin.system.measureTimeMillis
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class DragDropActivity : BaseActivity<DragDropActivityBinding>() {
    override fun getLayoutResource() = R.layout.drag_drop_activity

    var isDraggingItem = false

    /**
     * Lazy, so it is built on first use, when it is attached to the list in onCreate. Drag flags
     * cover all four directions because items sit in a grid, while the swipe flags are 0.
     */
    private val touchHelper by lazy{ItemTouchHelper(object :
        ItemTouchHelper.SimpleCallback(ItemTouchHelper.DOWN or ItemTouchHelper.UP or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0) {
        override fun onMove(
            view: RecyclerView,
            source: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            isDraggingItem = true
            Log.e("touchHelper", "touchHelper>>onMove")
            // Returning true accepts the move, so ItemTouchHelper goes on to call onMoved with the
            // new positions.
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            Log.e("touchHelper", "touchHelper>>onSwiped")
            dragDropAdapter.swipe(viewHolder.adapterPosition)
        }

        override fun onMoved(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            fromPos: Int,
            target: RecyclerView.ViewHolder,
            toPos: Int,
            x: Int,
            y: Int
        ) {
            Log.e("touchHelper", "touchHelper>>onMoved>>from:  " + viewHolder.adapterPosition + " ---to: " + target.adapterPosition)

            // Positions are read from the view holders at the moment of the move, so the adapter
            // reorders its list step by step as the item passes over each neighbour.
            dragDropAdapter.onMove(
                viewHolder.adapterPosition,
                target.adapterPosition
            )
        }
    })}

    /**
     * Two columns in landscape mode and three otherwise, read once. The same value feeds both the
     * layout manager and the margin decoration, so their column counts match.
     */
    private val spanCount: Int by lazy {
        when(FFmpegCommandGenerator.ratioEditorMode){
            FFmpegCommandGenerator.RatioEditorMode.LANDSCAPE-> 2
            else-> 3
        }
    }

    private val isEditMode by lazy { intent.getBooleanExtra(EXTRA_IS_EDIT_MODE, false) }

    /**
     * May be null; every use below goes through !!, so a missing extra throws as soon as onCreate
     * builds the adapter.
     */
    private val session by lazy { intent.getParcelableExtra<SessionEntity>(EXTRA_SESSION) }

    /**
     * Folder tied to the session's createdTime; duplicates, cropped images and rendered videos are
     * all written under it.
     */
    private val myParentFolderPath by lazy {
        ImageExtension.getEditorFolderPath(this, session!!.createdTime)
    }

    /**
     * Edit mode only: pictures the user removed, whose files are deleted only after the user
     * confirms and the editor is opened.
     */
    private val mediaToDeleteIfResultOkList = mutableListOf<MediaEntity>()

    /**
     * Edit mode only: duplicates made on this screen, deleted on back so a cancelled edit leaves
     * no new files behind.
     */
    private val mediaToDeleteIfResultCancelList = mutableListOf<MediaEntity>()

    /**
     * Wraps every known transition as a MagicEntity of type TRANSITION so getTransitionById can
     * search them by id.
     */
    private val transitions by lazy { TransitionEntity.transitions.map { MagicEntity(it, MagicEntity.MagicType.TRANSITION) } }

    var ffmpegRunning = false

    /**
     * Reports to BaseActivity whether FFmpeg is busy; the flag is toggled by the ffmpegExecuteIO
     * start and complete callbacks.
     */
    override val isFFmpegRunning: Boolean
        get() = ffmpegRunning

    lateinit var dragDropAdapter: DragDropAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dragDropAdapter = DragDropAdapter(session!!.mediaList.toMutableList(),
            object: OnImageSelectedListInteractor{
                override fun startDragImage(viewHolder: DragDropAdapter.ImageViewHolder) {
                    touchHelper.startDrag(viewHolder)
                }

                override fun deleteImage(position: Int, media: MediaEntity) {
                    // Uses MediaEntity equality, so a picture no longer in the list is ignored
                    // rather than queued twice.
                    val contains = dragDropAdapter.mediaListForResult.contains(media)
                    Log.e("deleteImage", "deleteImage>>index: ${contains}---createdTime: ${media.createdTime}")
                    if(!contains){
                        Log.e("deleteImage", "deleteImage>>return...")
                        return
                    }
                    Log.e("deleteImage", "deleteImage>>media.createdTime: ${media.createdTime}")
                    if(isEditMode){
                        mediaToDeleteIfResultOkList.add(media)
                    }

                    dragDropAdapter.mediaListForResult.remove(media)
                    // The whole list is refreshed instead of one item, because positions after the
                    // removed item all shift.
                    dragDropAdapter.mediaList = dragDropAdapter.mediaListForResult
                    dragDropAdapter.notifyDataSetChanged()
                }

                override fun duplicateImage(position: Int, media: MediaEntity) {
                    // Matches by createdTime, which is kept unique per item, including for
                    // duplicates.
                    val index = dragDropAdapter.mediaListForResult.indexOfFirst { item->
                        item.createdTime == media.createdTime
                    }

                    if(index < 0){
                        return
                    }
                    val mediaDuplicate = dragDropAdapter.mediaListForResult[index].newCopy(myParentFolderPath, isEditMode)
                    // A fresh unique id: duplicating index 2 at 1000 ms gives "1000_2". This id
                    // also names the video file in cropImage, so the copy never shares a video
                    // path with its original.
                    mediaDuplicate.createdTime = "${System.currentTimeMillis()}_${index}"
                    if(isEditMode){
                        mediaToDeleteIfResultCancelList.add(mediaDuplicate)
                    }

                    // The copy lands right after its source, for example the original at index 2
                    // and the copy at index 3.
                    dragDropAdapter.mediaListForResult.add(index + 1, mediaDuplicate)
                    dragDropAdapter.mediaList = dragDropAdapter.mediaListForResult
                    dragDropAdapter.notifyDataSetChanged()
                }
            })

        dataBinding.apply {
            getAdSize(adViewContainer)
            addAndShowBanner(adViewContainer)

            buttonClose.setOnClickListener {
                onBackPressed()
            }

            buttonAddMorePictures.setOnClickListener {
                // The picker is asked only for the remaining slots; with the limit of 60 noted
                // above and 55 pictures shown, it allows 5 more.
                val numberOfImages = dragDropAdapter.itemCount
                // at most 60 pictures in total
                if (numberOfImages < Constants.MAX_IMAGE_SELECTED) {
                    ImageExtension.navigatePicturePickerActivity(
                        this@DragDropActivity,
                        Constants.MAX_IMAGE_SELECTED - numberOfImages
                    )
                }
            }

            layoutNavigateEditor.setOnClickListener {
                // The loading overlay stays up until cropping and rendering finish or fail; both
                // paths hide it.
                layoutRoot.showLoading()
                cropImageThenNavigateEditorActivity()
            }

            listImage.apply {
                layoutManager = GridLayoutManager(this@DragDropActivity, spanCount)
                adapter = dragDropAdapter
                addItemDecoration(GridLayoutMarginDecoration(this@DragDropActivity, spanCount))
                itemAnimator = null
                // Attaching lets startDragImage begin drags on this list's view holders.
                touchHelper.attachToRecyclerView(this)
            }
        }
    }

    override fun onBackPressed() {
        // In edit mode, back deletes only this visit's duplicates and returns a cancel result;
        // removed originals keep their files because the OK list is not processed here.
        if(isEditMode){
            for(media in mediaToDeleteIfResultCancelList){
                media.delete()
            }
            navigateEditorActivityWithResultCancel()
        }else{
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only accepted gallery picks are handled; each returned URI is turned into a file path
        // before being added.
        if (resultCode == RESULT_OK && requestCode == REQUEST_GALLERY) {
            val paths = Matisse.obtainResult(data)?.map { uri ->
                ImageExtension.getRealPathFromURI(this, uri)
            }
            if (!paths.isNullOrEmpty()) {
                dragDropAdapter.addImage(*paths.toTypedArray())
            }
        }
    }

    fun getTransitionById(id: Int): TransitionEntity? {
        // Returns null when no transition has the id; otherwise it casts the wrapped magic back to
        // TransitionEntity.
        return transitions.firstOrNull { it.magic.id == id }?.magic as TransitionEntity?
    }

    private fun cropImageThenNavigateEditorActivity() {
        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            try {
                val time = measureTimeMillis {
                    // at most 5 pictures whose video does not exist yet
                    val mediaList = if (isEditMode) {
                        // Edit mode scans the whole list for pictures without a video and takes
                        // the first five of them. New mode first takes the first five pictures and
                        // then drops those with a video, so with 8 new pictures only items 0 to 4
                        // are processed.
                        dragDropAdapter.mediaList.filter { !File(it.videoPath).exists() }.take(5)
                    } else {
                        (if (dragDropAdapter.mediaList.size > 5) {
                            dragDropAdapter.mediaList.take(5)
                        } else {
                            dragDropAdapter.mediaList
                        }).filter { !File(it.videoPath).exists() }
                    }

                    if(mediaList.isNotEmpty()) {
                        // Only pictures not yet cropped are cropped. A failed crop leaves
                        // imageCroppedPath empty, so that picture is skipped when commands are
                        // built below.
                        val uncroppedMediaList = mediaList.filter { it.imageCroppedPath.isEmpty() }
                        cropImage(uncroppedMediaList).awaitAll()
                        yield()

                        Log.e(this@launch::class.java.simpleName, "mediaList sire ${mediaList.size}")
                        // transitionIndexOffset adds up the totalIndex of each chosen transition. If
                        // the first random transition has totalIndex 3, the second command gets
                        // transitionIndexOffset 3.
                        var transitionIndexOffset = 0
                        // mediaList never holds more than five items, so chunked(5) yields one
                        // chunk, and all its commands are joined into a single FFmpeg run.
                        mediaList.filter { it.imageCroppedPath.isNotEmpty() }.chunked(5).forEach {
                            val cmds = mutableListOf<String>()
                            it.forEach { mediaItem ->
                                val transitionsForRandom = TransitionRandom.getTransitionForRandom()
                                // Picks one entry at random from the list TransitionRandom
                                // provides for this picture.
                                val indexRandom = transitionsForRandom.indices.random()
                                val randomTransition = transitionsForRandom[indexRandom]
                                Log.e("transitions random", "transitions random>>position: ${indexRandom}")
                                Log.e("transitions random", "transitions random>>transitionRandom: ${randomTransition.position}")

                                // If the random entry's position matches no transition id, no
                                // transition is stored on the picture, but its command is still
                                // added below.
                                val transition = getTransitionById(randomTransition.position)
                                transition?.let {
                                    val index = dragDropAdapter.mediaList.indexOf(mediaItem)
                                    // The transition is copied so the shared entries in the
                                    // transitions list are never changed.
                                    mediaItem.transition = it.copy()
                                    // The stored transition records this picture's position in the
                                    // full list.
                                    mediaItem.transition!!.indexMedia = index
                                    mediaItem.transition!!.positionMagic = -1
                                    mediaItem.videoEditedPath = mediaItem.videoRealPath

                                    dragDropAdapter.mediaList[index].transition = mediaItem.transition
                                }

                                // Builds the command that renders this picture's cropped image
                                // into videoRealPath using the chosen transition.
                                cmds.add(FFmpegCommandGenerator.getTransitionCmdRandom(
                                    mediaItem.imageCroppedPath,
                                    "",
                                    "",
                                    mediaItem.videoRealPath,
                                    randomTransition.position,
                                    transitionIndexOffset
                                ).also { transitionIndexOffset += randomTransition.totalIndex })
                            }

                            if (cmds.isNotEmpty()) {
                                ffmpegExecuteIO(cmds.joinToString(" "), onStart = {
                                    ffmpegRunning = true
                                }, onComplete = {
                                    ffmpegRunning = false
                                })
                            }
                            yield()
                        }

                        // The overlay is hidden before a short pause, and the pause happens only
                        // when something was rendered.
                        dataBinding.layoutRoot.hideLoading()
                        delay(300L)
                    }

                    if (isEditMode) {
                        dragDropAdapter.mediaList.forEach { mediaItem ->
                            dragDropAdapter.mediaList.find { mediaItem == it }?.apply {
                                imageCroppedPath = mediaItem.imageCroppedPath
                                videoRealPath = mediaItem.videoRealPath
                            }
                        }

                        // Only now, on confirm, are the files of removed pictures deleted.
                        mediaToDeleteIfResultOkList.forEach {
                            it.delete()
                        }
                        // The session takes the adapter's final order and contents before being
                        // returned to the editor.
                        session!!.mediaList = dragDropAdapter.mediaList
                        navigateEditorActivityWithResult(session!!)
                    } else {
                        if (dragDropAdapter.mediaList.isNotEmpty()) {
                            session!!.mediaList = dragDropAdapter.mediaList
                            navigateEditorActivity(session!!, true)
                        } else {
                            dataBinding.layoutRoot.hideLoading()
                            showToastError(this@DragDropActivity, R.string.can_not_create_video)
                        }
                    }
                }
                Log.e(this@DragDropActivity::class.java.simpleName, "measureTimeMillis: $time ms")
            } catch (e: Exception) {
                // The overlay is hidden so the user can try again after a failure.
                dataBinding.layoutRoot.hideLoading()
                // A new session's folder goes; in edit mode it holds the draft's earlier files.
                if (!isEditMode) ImageExtension.deleteEditorFolderPath(this@DragDropActivity, session!!.createdTime)
                Log.e(this@DragDropActivity::class.java.simpleName, "cropImageThenNavigateEditorActivity: ", e)
            }
        }
    }

    /**
     * Crops each picture in parallel on the IO dispatcher. coroutineScope returns only after every
     * async has finished, so the returned deferreds are already complete when awaitAll runs. On a
     * failed scale or save, the crop path becomes an empty string. The video path is set either
     * way, so createdTime "1000_2" yields "<folder>/1000_2_vid_original.mp4".
     */
    private suspend fun cropImage(list: List<MediaEntity>) : List<Deferred<MediaEntity>> = coroutineScope {
        list.map { item ->
            async(Dispatchers.IO) {
                val cropped = ImageExtension.scaleBitmap(item.imageRealPath, this@DragDropActivity)
                val path = if (cropped != null) {
                    ImageExtension.saveToFile(cropped, item.genImageCroppedPath(myParentFolderPath)) ?: ""
                } else ""

                item.imageCroppedPath = path
                item.videoRealPath = "$myParentFolderPath/${item.createdTime}_vid_original.mp4"
                item
            }
        }
    }

    companion object {
        /**
         * Intent keys read by the lazy isEditMode and session properties.
         */
        const val EXTRA_IS_EDIT_MODE = "EXTRA_IS_EDIT_MODE"
        const val EXTRA_SESSION = "EXTRA_SESSION"
    }
}
