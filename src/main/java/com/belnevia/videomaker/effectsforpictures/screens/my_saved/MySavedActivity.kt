package com.belnevia.videomaker.effectsforpictures.screens.my_saved

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.belnevia.videomaker.effectsforpictures.R
import com.belnevia.videomaker.effectsforpictures.databinding.DeleteVideoDialogBinding
import com.belnevia.videomaker.effectsforpictures.databinding.MySavedActivityBinding
import com.belnevia.videomaker.effectsforpictures.screens.base.BaseActivity
import com.belnevia.videomaker.effectsforpictures.screens.my_saved.adapter.MySavedAdapter
import com.belnevia.videomaker.effectsforpictures.utils.getMySavedFiles
import com.belnevia.videomaker.effectsforpictures.utils.navigatePlayerActivity
import java.io.File

class MySavedActivity :
    BaseActivity<MySavedActivityBinding>(),
    MySavedAdapter.OnClickPlayVideoSavedItemListener,
    MySavedAdapter.OnClickDeleteVideoSavedItemListener {

    /**
     * One binding is inflated once and reused every time the dialog is shown, so the click
     * listeners below are attached only once.
     */
    private val deleteVideoDialogBinding: DeleteVideoDialogBinding by lazy {
        DeleteVideoDialogBinding.inflate(LayoutInflater.from(this)).apply {
            lifecycleOwner = this@MySavedActivity
        }
    }

    /**
     * Built on the first delete tap. noAutoDismiss means the dialog closes only through the
     * explicit dismiss() calls in the two button listeners.
     */
    private val deleteVideoDialog: MaterialDialog by lazy {
        MaterialDialog(this).apply {
            lifecycleOwner(this@MySavedActivity)
            customView(view = deleteVideoDialogBinding.root)
            cornerRadius(res = R.dimen._10dp)
            noAutoDismiss()

            deleteVideoDialogBinding.layoutCancel.setOnClickListener {
                dismiss()
            }

            deleteVideoDialogBinding.layoutOk.setOnClickListener {
                dismiss()
                // onClickDelete sets this tag just before show(), so it always holds the position
                // of the item whose delete button opened the dialog.
                val position = deleteVideoDialogBinding.layoutOk.tag as Int
                mySavedAdapter.deleteVideo(position)
            }
        }
    }

    private val mySavedAdapter: MySavedAdapter by lazy {
        MySavedAdapter(
            onClickPlayVideoSavedItemListener = this,
            onClickDeleteVideoSavedItemListener = this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(dataBinding) {
            getAdSize(adViewContainer)
            addAndShowBanner(adViewContainer)

            with(listSaved) {
                layoutManager = LinearLayoutManager(this@MySavedActivity)
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // Views that are animating out report NO_POSITION and get no side offsets.
                        val position = parent.getChildAdapterPosition(view)
                        if (position == RecyclerView.NO_POSITION) {
                            return
                        }

                        outRect.left = getDimen(R.dimen._7_5dp)
                        outRect.right = getDimen(R.dimen._7_5dp)
                    }
                })
                adapter = mySavedAdapter
            }

            buttonClose.setOnClickListener {
                onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads the saved files on every resume, so files added or removed while away are shown.
        // The block runs only while the activity is resumed.
        lifecycleScope.launchWhenResumed {
            val savedItems = getMySavedFiles()
            mySavedAdapter.swapData(savedItems)
        }
    }

    override fun onClickPlay(file: File, position: Int) {
        this.navigatePlayerActivity(path = file.absolutePath)
    }

    override fun onClickDelete(file: File, position: Int) {
        // While the dialog is open, a second delete tap is ignored so that it cannot overwrite the
        // pending position in the OK tag.
        if (deleteVideoDialog.isShowing) {
            return
        }

        // The OK button carries the position of the item to delete
        deleteVideoDialogBinding.layoutOk.tag = position
        deleteVideoDialog.show()
    }

    override fun getLayoutResource(): Int = R.layout.my_saved_activity

    override val isFFmpegRunning: Boolean = false
}
