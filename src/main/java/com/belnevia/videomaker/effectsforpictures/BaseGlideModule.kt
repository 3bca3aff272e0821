/*
 * Marks the app-level Glide module so Glide's annotation processor finds it.
 */
package com.belnevia.videomaker.effectsforpictures

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class BaseGlideModule : AppGlideModule()
