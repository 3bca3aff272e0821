/*
 * Gives HomeActivity a suspend call that returns ImageExtension.getMyDraftFiles for itself.
 */
package com.belnevia.videomaker.effectsforpictures.screens.home

import com.belnevia.videomaker.effectsforpictures.utils.ImageExtension

suspend fun HomeActivity.loadDraftFiles()
    = ImageExtension.getMyDraftFiles(this)
