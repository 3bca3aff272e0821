package com.belnevia.videomaker.effectsforpictures.screens.home

import android.text.Editable
import android.text.TextWatcher

/**
 * Filters the language list as the user types in the dialog's search box.
 */
class LanguageSearchWatcher(private val activity: HomeActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.changeLanguageAdapter.filter(s?.toString().orEmpty())
    }

    override fun afterTextChanged(s: Editable?) {}
}
