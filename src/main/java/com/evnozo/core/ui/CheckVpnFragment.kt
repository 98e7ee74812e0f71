package com.evnozo.core.ui

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * A headless fragment that asks for the VPN permission (the system consent screen, started for
 * request code 1) and reports the answer to [resultListener].
 */
class CheckVpnFragment : Fragment() {

    enum class PermissionResult { GRANT, DENIED, NONSUPPORT }

    var resultListener: ((PermissionResult) -> Unit)? = null

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            resultListener?.invoke(
                if (resultCode == Activity.RESULT_OK) PermissionResult.GRANT else PermissionResult.DENIED
            )
        }
    }
}
