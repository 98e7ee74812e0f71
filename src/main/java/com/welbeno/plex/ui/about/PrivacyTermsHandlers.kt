/*
 * Each handler is a function object holding the privacy activity and acts on that activity's views
 * as soon as it is invoked.
 */
package com.welbeno.plex.ui.about

import android.view.View
import com.evnozo.core.repository.common.Resource

// The privacy page's binder handlers (PrivacyTermsActivity.loadWeb): the progress bar follows the loading,
// a failure goes to the screen's error handling, and the page opens on the first web domain.

class PrivacyTermsLoadingHandler(private val activity: PrivacyTermsActivity) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        // GONE rather than INVISIBLE, so the bar also gives up its space while no load runs.
        activity.binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
    }
}

class PrivacyTermsResultHandler(private val activity: PrivacyTermsActivity) : (Resource<String>) -> Unit {
    override fun invoke(resource: Resource<String>) = activity.consumeError(resource)
}

/**
 * trimEnd drops every trailing slash before PATH is added, so a domain ending in no slash, one
 * slash or two gives exactly one slash before privacy.
 */
class PrivacyTermsObserver(private val activity: PrivacyTermsActivity) : (String) -> Unit {
    /** The page's path on the web domain: the real one is not in the tree. */
    override fun invoke(domain: String) = activity.web.loadUrl(domain.trimEnd('/') + PATH)

    companion object {
        const val PATH = "/privacy"
    }
}
