/*
 * Chooses between the activity's asset loader and link loader by the effect's isInAsset flag, and
 * returns whatever File or null that loader gives.
 */
package com.belnevia.videomaker.effectsforpictures.screens.editor

import com.belnevia.videomaker.effectsforpictures.entities.EffectEntity
import com.belnevia.videomaker.effectsforpictures.utils.getFileFromAssets
import com.belnevia.videomaker.effectsforpictures.utils.getFileFromLink
import java.io.File

// Resolves the effect file, either bundled in the assets or downloaded from its link
internal class ApplyEffectFile(
    private val effect: EffectEntity,
    private val activity: EditorActivity
) {
    suspend operator fun invoke() : File? {
        return if (effect.isInAsset){
            activity.getFileFromAssets(effect.path)
        }
        else{
            // Takes the text after the last '/', e.g. "x/y/fx.zip" gives "fx.zip"; a path without
            // '/' is kept whole.
            val fileName = effect.path.split('/').last()
            activity.getFileFromLink(fileName, effect.path)
        }
    }
}
