/*
 * Lets the Matisse picker load its thumbnails and previews through Glide. Each callback builds one
 * request bound to the given context, sized by override, center-cropped and given IMMEDIATE
 * priority, then loads into the passed ImageView. Only loadGifImage keeps animation.
 */
package com.belnevia.videomaker.effectsforpictures.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.zhihu.matisse.engine.ImageEngine

/**
 * [ImageEngine] implementation using Glide.
 */
class Glide4Engine : ImageEngine {

    override fun loadThumbnail(context: Context, resize: Int, placeholder: Drawable, imageView: ImageView, uri: Uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .placeholder(placeholder)
                .override(resize, resize)
                .priority(Priority.IMMEDIATE)
                .centerCrop()
                .into(imageView)
    }

    /**
     * asBitmap decodes a single frame, so GIF thumbnails stay still even though they come from
     * animated sources.
     */
    override fun loadGifThumbnail(context: Context, resize: Int, placeholder: Drawable, imageView: ImageView, uri: Uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .placeholder(placeholder)
                .override(resize, resize)
                .priority(Priority.IMMEDIATE)
                .centerCrop()
                .into(imageView)
    }

    /**
     * override takes a separate width and height here, unlike the square resize used for
     * thumbnails.
     */
    override fun loadImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.IMMEDIATE)
                .centerCrop()
                .into(imageView)
    }

    override fun loadGifImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
        // asGif decodes every frame, so this preview plays, which matches supportAnimatedGif
        // returning true.
        Glide.with(context)
                .asGif()
                .load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.IMMEDIATE)
                .centerCrop()
                .into(imageView)
    }

    override fun supportAnimatedGif(): Boolean {
        return true
    }
}
