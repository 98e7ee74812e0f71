/*
 * Cancels the dialog, then passes the resource to its host, cast to BaseActivity; any other host
 * throws ClassCastException.
 */
package com.welbeno.plex.ui.dialog

import app.activity.BaseActivity
import com.evnozo.core.repository.common.Resource

class ImageCodeCallback(private val dialog: ImageCodeDialog) : (Resource<*>) -> Unit {
    override operator fun invoke(resource: Resource<*>) {
        dialog.cancel()
        (dialog.host as BaseActivity).bindViewState(resource)
    }
}
