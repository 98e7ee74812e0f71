/*
 * Binds the password screens: the reset host with its e-mail and phone forms, the code-entry step,
 * setting a password and changing one. Activities inflate without a parent, while the fragment
 * forms take a parent and an attach flag. Each class finds its views at construction. The two
 * reset forms extend EmailResetPasswordBinding and PhoneResetPasswordBinding, hand them the root
 * and add their own lookups.
 */
package com.welbeno.plex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.welbeno.plex.R
import databinding.EmailResetPasswordBinding
import databinding.PhoneResetPasswordBinding

// Bindings of the password screens' layouts (reset, set, change).

class ActivityResetPasswordBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The view with id includeToolbar is the root of an included toolbar layout, which
     * ToolbarBinding.bind wraps so its inner views are reached through includeToolbar.
     */
    @JvmField val includeToolbar: ToolbarBinding = ToolbarBinding.bind(rootView.need(R.id.includeToolbar))
    @JvmField val frame: View = rootView.need(R.id.frame)
    override fun getRoot(): View = rootView
    companion object {
        /**
         * No parent is given, so the root's layout_ attributes are dropped and the container that
         * later receives the root decides its size.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            ActivityResetPasswordBinding(inflater.inflate(R.layout.activity_reset_password, null, false))
    }
}

/**
 * The superclass constructor gets rootView and runs before these fields are set, so it cannot see
 * them; getRoot is not overridden here and is inherited.
 */
class FragmentResetPasswordByEmailBinding private constructor(rootView: View) : EmailResetPasswordBinding(rootView) {
    @JvmField val editText: EditText = rootView.need(R.id.edit_text)
    @JvmField val btnSend: Button = rootView.need(R.id.btn_send)
    @JvmField val tvSwitch: TextView = rootView.need(R.id.tv_switch)
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentResetPasswordByEmailBinding(inflater.inflate(R.layout.fragment_reset_password_by_email, parent, attach))
    }
}

/**
 * Same lookups as the e-mail form plus etAreaCode; the ids edit_text, btn_send and tv_switch and
 * their field names are shared, so code using those names works on either form's binding.
 */
class FragmentResetPasswordByPhoneBinding private constructor(rootView: View) : PhoneResetPasswordBinding(rootView) {
    @JvmField val etAreaCode: EditText = rootView.need(R.id.et_area_code)
    @JvmField val editText: EditText = rootView.need(R.id.edit_text)
    @JvmField val btnSend: Button = rootView.need(R.id.btn_send)
    @JvmField val tvSwitch: TextView = rootView.need(R.id.tv_switch)
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentResetPasswordByPhoneBinding(inflater.inflate(R.layout.fragment_reset_password_by_phone, parent, attach))
    }
}

/**
 * The code-entry step is a plain ViewBinding holding its own root, unlike the two reset forms that
 * pass theirs to a superclass.
 */
class FragmentVerifyAuthCodeBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val tvRetry: TextView = rootView.need(R.id.tv_retry)
    @JvmField val tvHint: TextView = rootView.need(R.id.tv_hint)
    @JvmField val editText: EditText = rootView.need(R.id.edit_text)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentVerifyAuthCodeBinding(inflater.inflate(R.layout.fragment_verify_auth_code, parent, attach))
    }
}

class ActivitySetPasswordBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val includeToolbar: ToolbarBinding = ToolbarBinding.bind(rootView.need(R.id.includeToolbar))
    @JvmField val passwordEdit: EditText = rootView.need(R.id.password_edit)
    @JvmField val passwordConfirmEdit: EditText = rootView.need(R.id.password_confirm_edit)
    @JvmField val btnConfirm: Button = rootView.need(R.id.btn_confirm)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            ActivitySetPasswordBinding(inflater.inflate(R.layout.activity_set_password, null, false))
    }
}

/**
 * Three separate fields, for the current password, the new one and its repeat; the binding only
 * finds them and reads none of their text.
 */
class ActivityModifyPasswordBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val includeToolbar: ToolbarBinding = ToolbarBinding.bind(rootView.need(R.id.includeToolbar))
    @JvmField val etPwd: EditText = rootView.need(R.id.et_pwd)
    @JvmField val etNewPwd: EditText = rootView.need(R.id.et_new_pwd)
    @JvmField val etCheckNewPwd: EditText = rootView.need(R.id.et_check_new_pwd)
    @JvmField val btnEnsure: Button = rootView.need(R.id.btn_ensure)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            ActivityModifyPasswordBinding(inflater.inflate(R.layout.activity_modify_password, null, false))
    }
}

/**
 * Uses !!, so a missing id throws a NullPointerException with no id in its message, unlike the
 * need of LoginBindings.kt and MainBindings.kt.
 */
private fun <T : View> View.need(id: Int): T = findViewById<T>(id)!!
