/*
 * These are logging shortcuts callable on any object, tagged with the receiver's runtime simple
 * class name. Each level has a message-only form and a form that also passes a Throwable to
 * android.util.Log.
 */
@file:JvmName("LogExtension")

package com.belnevia.videomaker.effectsforpictures.utils

import android.util.Log

/**
 * block is invoked on every call because nothing checks isLoggable first, so the message is always
 * built.
 */
fun Any.logError(block: () -> String) {
    Log.e(this::class.java.simpleName, block())
}

fun Any.logError(throwable: Throwable, block: () -> String) {
    Log.e(this::class.java.simpleName, block(), throwable)
}

fun Any.logVerbose(block: () -> String) {
    Log.v(this::class.java.simpleName, block())
}

fun Any.logVerbose(throwable: Throwable, block: () -> String) {
    Log.v(this::class.java.simpleName, block(), throwable)
}

fun Any.logInfo(block: () -> String) {
    Log.i(this::class.java.simpleName, block())
}

fun Any.logInfo(throwable: Throwable, block: () -> String) {
    Log.i(this::class.java.simpleName, block(), throwable)
}

fun Any.logDebug(block: () -> String) {
    Log.d(this::class.java.simpleName, block())
}

fun Any.logDebug(throwable: Throwable, block: () -> String) {
    Log.d(this::class.java.simpleName, block(), throwable)
}

fun Any.logWarning(block: () -> String) {
    Log.w(this::class.java.simpleName, block())
}

fun Any.logWarning(throwable: Throwable, block: () -> String) {
    Log.w(this::class.java.simpleName, block(), throwable)
}
