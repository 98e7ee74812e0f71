/*
 * Base fragment that inflates its view through an optional binding inflater and keeps the binding
 * only while that view exists, plus an injected EventTracker, a lazily built ProgressDialog, and
 * hooks sending session expiry to logout() and errors to handleError().
 */
package com.welbeno.plex.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.EventTracker
import app.ui.base.PlexWrapper
import androidx.viewbinding.ViewBinding
import com.evnozo.core.app.base.BaseFragment
import com.welbeno.plex.ui.dialog.ProgressDialog
import org.koin.android.ext.android.inject

open class PlexFragment<VB: ViewBinding> (
    private val bindingInflater: ((LayoutInflater, ViewGroup?, Boolean) -> VB)? = null
): BaseFragment(), PlexWrapper {
    private var viewBinding: VB? = null

    /** The view's binding, between onCreateView and onDestroyView. */
    val binding: VB get() = viewBinding!!

    val bind: VB get() = binding

    val service by inject<EventTracker>()

    /**
     * Built on first read, which needs the fragment attached to an activity; not synchronised.
     */
    val progressDialog by lazy(LazyThreadSafetyMode.NONE) {
        ProgressDialog(this@PlexFragment.requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no inflater this returns null, so the fragment has no view and binding would throw.
        return bindingInflater?.let {
            it(inflater, container, false).also {
                viewBinding = it
            }.root
        }
    }

    override fun onSessionExpired() = logout()

    /** A failed result goes to the common error handling. */
    open fun consumeError(resource: com.evnozo.core.repository.common.Resource<*>) = handleError(resource)

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

}
