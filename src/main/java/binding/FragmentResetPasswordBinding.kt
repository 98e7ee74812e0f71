/*
 * Wraps the inflated reset-password layout and resolves its fields and button once at
 * construction. inflate is the only way in, because the constructor is private.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.welbeno.plex.R
import databinding.ResetPasswordBinding

/** The new-password step of the reset (fragment_reset_password). */
class FragmentResetPasswordBinding private constructor(rootView: View) : ResetPasswordBinding(rootView) {
    /**
     * need throws NullPointerException at construction if the layout lacks the id.
     */
    @JvmField val etPwd: EditText = rootView.need(R.id.et_pwd)
    @JvmField val etCheckPwd: EditText = rootView.need(R.id.et_check_pwd)
    @JvmField val btnEnsure: Button = rootView.need(R.id.btn_ensure)
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentResetPasswordBinding(inflater.inflate(R.layout.fragment_reset_password, parent, attach))
    }
}

/**
 * File-private, so the identical helper in the other binding file does not clash.
 */
private fun <T : View> View.need(id: Int): T = findViewById<T>(id)!!
