/*
 * Shared MaterialDialog callback that ignores its dialog, for buttons that need no action.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor

import com.afollestad.materialdialogs.MaterialDialog

val DialogNoOpCallback = { _: MaterialDialog -> }
