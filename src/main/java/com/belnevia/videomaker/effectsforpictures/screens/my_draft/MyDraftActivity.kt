/*
 * Shows the saved draft folders in a list under a banner ad, and lets the user reopen a draft in
 * the editor or delete it after a confirmation. Drafts are reloaded from getMyDraftFiles on every
 * resume and handed to MyDraftAdapter, which calls back into onClickEdit and onClickDelete.
 * Deletion goes through one reused dialog: onClickDelete stores the row position on the OK
 * button's tag, and the OK handler hands it back to the adapter.
 */
package com.belnevia.videomaker.effectsforpictures.screens.my_draft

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
import com.belnevia.videomaker.effectsforpictures.databinding.MyDraftActivityBinding
import com.belnevia.videomaker.effectsforpictures.screens.base.BaseActivity
import com.belnevia.videomaker.effectsforpictures.screens.my_draft.adapter.MyDraftAdapter
import com.belnevia.videomaker.effectsforpictures.utils.PrefUtils
import com.belnevia.videomaker.effectsforpictures.utils.getMyDraftFiles
import com.belnevia.videomaker.effectsforpictures.utils.navigateEditorActivity
import java.io.File

class MyDraftActivity : BaseActivity<MyDraftActivityBinding>(), MyDraftAdapter.OnClickEditVideoSavedItemListener,
    MyDraftAdapter.OnClickDeleteVideoSavedItemListener {
    override fun getLayoutResource(): Int {
        return R.layout.my_draft_activity
    }

    /**
     * Fixed at false; nothing in this screen starts FFmpeg.
     */
    override val isFFmpegRunning: Boolean
        get() = false

    /**
     * Inflated once and shared with deleteVideoDialog, so the tag written in onClickDelete is on
     * the same OK button the dialog shows.
     */
    private val deleteVideoDialogBinding: DeleteVideoDialogBinding by lazy {
        DeleteVideoDialogBinding.inflate(LayoutInflater.from(this)).also {
            it.lifecycleOwner = this@MyDraftActivity
        }
    }

    private val deleteVideoDialog by lazy {
        MaterialDialog(this).apply {
            lifecycleOwner(this@MyDraftActivity)
            customView(view = deleteVideoDialogBinding.root)
            cornerRadius(res = R.dimen._10dp)
            // With auto-dismiss off, each button handler has to call dismiss() itself, as both do
            // below.
            noAutoDismiss()
            with(deleteVideoDialogBinding) {
                layoutCancel.setOnClickListener { dismiss() }
                layoutOk.setOnClickListener {
                    dismiss()
                    // The tag holds the adapter position set in onClickDelete
                    myDraftAdapter.deleteDraft(layoutOk.tag as Int)
                }
            }
        }
    }

    private val myDraftAdapter: MyDraftAdapter by lazy {
        MyDraftAdapter(this, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataBinding.apply {
            getAdSize(adViewContainer)
            addAndShowBanner(adViewContainer)

            listDraft.apply {
                layoutManager = LinearLayoutManager(this@MyDraftActivity)
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                    ) {
                        // Views with no adapter position, such as rows being removed, get no side
                        // inset.
                        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
                            return
                        }

                        outRect.left = getDimen(R.dimen._7_5dp)
                        outRect.right = getDimen(R.dimen._7_5dp)
                    }
                })
                adapter = myDraftAdapter
            }

            buttonClose.setOnClickListener {
                onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so drafts added or removed elsewhere appear when the user comes
        // back.
        lifecycleScope.launchWhenResumed {
            val listMyDraftFiles = getMyDraftFiles()
            myDraftAdapter.swapData(listMyDraftFiles)
        }
    }

    override fun onClickEdit(folder: File, position: Int) {
        // The session JSON is kept in prefs under the draft folder's name; a missing entry gives
        // the empty default.
        val sessionJson = PrefUtils.get(folder.name, "")
        // Any parse exception becomes null, so a missing or corrupt session makes the tap do
        // nothing instead of crashing.
        val session = try {
            sessionAdapter.fromJson(sessionJson)
        } catch (e: Exception) {
            null
        }

        if (session != null) {
            navigateEditorActivity(session, isFinish = true)
        }
    }

    override fun onClickDelete(folder: File, position: Int) {
        // Ignoring taps while the dialog is open keeps a second tap from overwriting the stored
        // position.
        if (!deleteVideoDialog.isShowing) {
            deleteVideoDialogBinding.layoutOk.tag = position
            deleteVideoDialog.show()
        }
    }
}
