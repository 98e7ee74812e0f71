/*
 * Has no view of its own. A caller starts the consent request through startActivityForResult,
 * which goes out at once when the fragment has a host and is otherwise held until onCreate.
 * onActivityResult then maps the reply for the listener.
 */
package com.evnozo.core.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * A headless fragment that asks for the VPN permission (the system consent screen, started for
 * request code 1) and reports the answer to [resultListener].
 */
class CheckVpnFragment : Fragment() {

    enum class PermissionResult { GRANT, DENIED, NONSUPPORT }

    var resultListener: ((PermissionResult) -> Unit)? = null

    /** A request made right after the fragment was added, before it is attached; it starts once attached. */
    private var pending: Pair<Intent, Int>? = null

    @Deprecated("Deprecated in Java")
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // host is null before attachment; a second early call overwrites the first, so only the
        // last request starts.
        @Suppress("DEPRECATION")
        if (host != null) super.startActivityForResult(intent, requestCode) else pending = intent to requestCode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared before starting, so the held request is sent only once.
        pending?.let { (intent, requestCode) ->
            pending = null
            @Suppress("DEPRECATION")
            super.startActivityForResult(intent, requestCode)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are ignored; any result but RESULT_OK, a cancelled screen included,
        // reports DENIED.
        if (requestCode == 1) {
            resultListener?.invoke(
                if (resultCode == Activity.RESULT_OK) PermissionResult.GRANT else PermissionResult.DENIED
            )
        }
    }
}
