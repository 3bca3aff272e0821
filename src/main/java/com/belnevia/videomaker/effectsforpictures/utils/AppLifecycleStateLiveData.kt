/*
 * Reports whether the app process is in the foreground or the background as a LiveData State. It
 * listens to ProcessLifecycleOwner only while this LiveData has active observers: onActive adds a
 * fresh inner listener and stores it in lifecycleListener, so onInactive can remove that same
 * instance.
 */
package com.belnevia.videomaker.effectsforpictures.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

class AppLifecycleStateLiveData : LiveData<AppLifecycleStateLiveData.State>() {
    private var lifecycleListener: LifecycleObserver? = null

    override fun onActive() {
        super.onActive()

        // Since addObserver replays past events, a listener added while the app is started gets
        // ON_START at once, so new observers see FOREGROUND straight away.
        AppLifecycleListener()
                .also {
                    ProcessLifecycleOwner.get()
                            .lifecycle
                            .addObserver(it)
                }
                .also {
                    lifecycleListener = it
                }
    }

    override fun onInactive() {
        super.onInactive()

        lifecycleListener?.let {
            // The field is cleared before removal, so a repeated onInactive finds null and does
            // nothing.
            lifecycleListener = null
            ProcessLifecycleOwner
                    .get()
                    .lifecycle
                    .removeObserver(it)
        }
    }

    enum class State {
        FOREGROUND,
        BACKGROUND
    }

    inner class AppLifecycleListener : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onMoveToForeground() {
            value = State.FOREGROUND
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onMoveToBackground() {
            value = State.BACKGROUND
        }
    }
}
