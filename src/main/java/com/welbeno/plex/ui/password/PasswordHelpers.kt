package com.welbeno.plex.ui.password

import android.view.View
import app.ui.base.PlexWrapper
import kotlinx.coroutines.CoroutineScope

/** A debounced click on [view] that runs [block] in the screen's lifecycle scope. */
fun PlexWrapper.onClick(view: View, block: suspend CoroutineScope.() -> Unit) = with(this) { view.setDebouncedClickListener(block) }
