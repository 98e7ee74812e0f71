/*
 * Gives the password reset screens open base bindings that take a root already inflated and look
 * up their fields in the constructor, so subclasses inherit the lookups. The e-mail, phone and
 * send-code forms all read R.id.edit_text, so that one id is the e-mail, the phone number or the
 * account, depending on which layout the root comes from.
 */
package databinding

import android.view.View
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.welbeno.plex.R

// The names the password screens' Java callbacks give their fragments' bindings; the bindings the
// fragments inflate (com.welbeno.plex.databinding, binding.FragmentResetPasswordBinding) extend them.

/** The reset-by-e-mail form: the e-mail field. */
open class EmailResetPasswordBinding(private val rootView: View) : ViewBinding {
    @JvmField val email: EditText = rootView.need(R.id.edit_text)
    override fun getRoot(): View = rootView
}

/** The reset-by-phone form: area code and number. */
open class PhoneResetPasswordBinding(private val rootView: View) : ViewBinding {
    @JvmField val areaCode: EditText = rootView.need(R.id.et_area_code)
    @JvmField val phone: EditText = rootView.need(R.id.edit_text)
    override fun getRoot(): View = rootView
}

/** The new-password form: its two fields' boxes and the success mark. */
open class ResetPasswordBinding(private val rootView: View) : ViewBinding {
    /**
     * These are plain View fields: the lookup checks only that the ids exist, not their widget
     * types.
     */
    @JvmField val inputPwd: View = rootView.need(R.id.input_pwd)
    @JvmField val inputCheckPwd: View = rootView.need(R.id.input_check_pwd)
    @JvmField val ivSuccess: View = rootView.need(R.id.iv_success)
    @JvmField val tvSuccess: View = rootView.need(R.id.tv_success)
    override fun getRoot(): View = rootView
}

/** The one-form send-code screen: the account field (e-mail or phone). */
open class SendAuthCodeBinding(private val rootView: View) : ViewBinding {
    @JvmField val account: EditText = rootView.need(R.id.edit_text)
    override fun getRoot(): View = rootView
}

/**
 * A missing id throws a bare NullPointerException from !!.
 */
private fun <T : View> View.need(id: Int): T = findViewById<T>(id)!!
