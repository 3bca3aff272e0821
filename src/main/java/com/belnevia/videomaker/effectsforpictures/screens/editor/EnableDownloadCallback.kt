/*
 * Dialog callback that turns the editor's download button back on when the dialog calls it,
 * holding only the activity.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor

import com.afollestad.materialdialogs.MaterialDialog

class EnableDownloadCallback(private val activity: EditorActivity) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        activity.dataBinding.buttonDownload.isEnabled = true
    }
}
