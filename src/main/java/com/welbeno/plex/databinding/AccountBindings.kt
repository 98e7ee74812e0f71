/*
 * Each binding's private constructor takes the inflated root and fills every field from it while
 * the instance is built, so a layout missing any id fails inside inflate, not on first use.
 * Activity and dialog bindings inflate with no parent; fragment bindings take the parent and
 * attach flag from their caller. The file-private need helper does every lookup and raises the
 * error.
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

// Bindings of the account screens' layouts (what view binding would generate): each inflates its
// layout and finds the views its screen and callbacks use.

class ActivityAccountBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Fields are set top to bottom, so when several ids are missing the error names the first one
     * in this list.
     */
    @JvmField val content: View = rootView.need(R.id.content)
    @JvmField val btnCancel: View = rootView.need(R.id.btn_cancel)
    @JvmField val progress: View = rootView.need(R.id.progress)
    @JvmField val cardSubscriptionInfo: View = rootView.need(R.id.card_subscription_info)
    @JvmField val layoutDeviceManagement: View = rootView.need(R.id.layout_device_management)
    @JvmField val layoutSubscription: View = rootView.need(R.id.layout_subscription)
    @JvmField val constrainInvitationCode: View = rootView.need(R.id.constrain_invitation_code)
    @JvmField val layoutLogout: View = rootView.need(R.id.layout_logout)
    /**
     * The phone, e-mail and password rows are plain Views, so only their presence is checked here.
     */
    @JvmField val constraintPhone: View = rootView.need(R.id.constraint_phone)
    @JvmField val constraintEmail: View = rootView.need(R.id.constraint_email)
    @JvmField val constraintPassword: View = rootView.need(R.id.constraint_password)
    /**
     * The declared type is checked when the field is set: a view of another class under this id
     * throws ClassCastException.
     */
    @JvmField val btnLogout: Button = rootView.need(R.id.btn_logout)
    @JvmField val tvName: TextView = rootView.need(R.id.tv_name)
    @JvmField val tvBindPhone: TextView = rootView.need(R.id.tv_bind_phone)
    @JvmField val tvPhone: TextView = rootView.need(R.id.tv_phone)
    @JvmField val tvBindEmail: TextView = rootView.need(R.id.tv_bind_email)
    @JvmField val tvEmail: TextView = rootView.need(R.id.tv_email)
    @JvmField val tvPassword: TextView = rootView.need(R.id.tv_password)
    @JvmField val tvDeviceCount: TextView = rootView.need(R.id.tv_device_count)
    @JvmField val tvExpireDate: TextView = rootView.need(R.id.tv_expire_date)
    @JvmField val ivBindPhone: View = rootView.need(R.id.iv_bind_phone)
    @JvmField val ivBindEmail: View = rootView.need(R.id.iv_bind_email)
    /**
     * Every view here is required; activity_account must hold all of these ids, the icons and the
     * flag included.
     */
    @JvmField val flagSetPassword: View = rootView.need(R.id.flag_set_password)
    override fun getRoot(): View = rootView
    companion object {
        /**
         * With no parent, the root gets no layout params from a container until the caller adds it
         * somewhere.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            ActivityAccountBinding(inflater.inflate(R.layout.activity_account, null, false))
    }
}

class ActivityAccountBindBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The include's root is found by the id includeToolbar and handed to ToolbarBinding.bind.
     */
    @JvmField val includeToolbar = ToolbarBinding.bind(rootView.need(R.id.includeToolbar))
    @JvmField val tvSetPasswordFlag: TextView = rootView.need(R.id.tv_set_password_flag)
    /**
     * Looked up as a plain View, so any view class under this id passes.
     */
    @JvmField val frame: View = rootView.need(R.id.frame)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            ActivityAccountBindBinding(inflater.inflate(R.layout.activity_account_bind, null, false))
    }
}

class ActivityAccountModificationBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Same toolbar and frame as ActivityAccountBindBinding, without the password flag.
     */
    @JvmField val includeToolbar = ToolbarBinding.bind(rootView.need(R.id.includeToolbar))
    @JvmField val frame: View = rootView.need(R.id.frame)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            ActivityAccountModificationBinding(inflater.inflate(R.layout.activity_account_modification, null, false))
    }
}

class ActivityBindInvitationBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val includeToolbar = ToolbarBinding.bind(rootView.need(R.id.includeToolbar))
    /**
     * One text field and a confirm button; the binding neither reads nor checks the text.
     */
    @JvmField val editText: EditText = rootView.need(R.id.edit_text)
    @JvmField val btnEnsure: Button = rootView.need(R.id.btn_ensure)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            ActivityBindInvitationBinding(inflater.inflate(R.layout.activity_bind_invitation, null, false))
    }
}

/** The phone forms: fragment_bind_phone (with tvSwitch) and fragment_phone_modification. */
class FragmentBindPhoneBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The area code and the number are two separate EditTexts.
     */
    @JvmField val etAreaCode: EditText = rootView.need(R.id.et_area_code)
    @JvmField val editText: EditText = rootView.need(R.id.edit_text)
    @JvmField val btnSend: Button = rootView.need(R.id.btn_send)
    @JvmField val tvSwitch: TextView = rootView.need(R.id.tv_switch)
    override fun getRoot(): View = rootView
    companion object {
        /**
         * The parent supplies the root's layout params. With attach true, LayoutInflater returns
         * the parent itself, which then becomes rootView and the base of every lookup.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentBindPhoneBinding(inflater.inflate(R.layout.fragment_bind_phone, parent, attach))
    }
}

/**
 * Same three views as FragmentBindPhoneBinding but no tv_switch, so this layout need not hold one.
 */
class FragmentPhoneModificationBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val etAreaCode: EditText = rootView.need(R.id.et_area_code)
    @JvmField val editText: EditText = rootView.need(R.id.edit_text)
    @JvmField val btnSend: Button = rootView.need(R.id.btn_send)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentPhoneModificationBinding(inflater.inflate(R.layout.fragment_phone_modification, parent, attach))
    }
}

class FragmentBindEmailBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * One e-mail field in place of area code and number; this form has tvSwitch, and the
     * modification form below does not.
     */
    @JvmField val editText: EditText = rootView.need(R.id.edit_text)
    @JvmField val btnSend: Button = rootView.need(R.id.btn_send)
    @JvmField val tvSwitch: TextView = rootView.need(R.id.tv_switch)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentBindEmailBinding(inflater.inflate(R.layout.fragment_bind_email, parent, attach))
    }
}

class FragmentEmailModificationBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Same as FragmentBindEmailBinding, minus tvSwitch.
     */
    @JvmField val editText: EditText = rootView.need(R.id.edit_text)
    @JvmField val btnSend: Button = rootView.need(R.id.btn_send)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentEmailModificationBinding(inflater.inflate(R.layout.fragment_email_modification, parent, attach))
    }
}

/** The bind screens' code form (the callbacks call it BindVerifyAuthCodeBinding). */
class FragmentBindAccountBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val tvRetry: TextView = rootView.need(R.id.tv_retry)
    /**
     * The same TextView as tvRetry under a second name, so text or state set through one shows
     * through the other.
     */
    @JvmField val resendButton: TextView = tvRetry
    @JvmField val btnEnsure: Button = rootView.need(R.id.btn_ensure)
    @JvmField val tvHint: TextView = rootView.need(R.id.tv_hint)
    @JvmField val editText: EditText = rootView.need(R.id.edit_text)
    /**
     * Both panels are found as plain Views, so their layout class can change without touching this
     * binding.
     */
    @JvmField val linearInput: View = rootView.need(R.id.linear_input)
    @JvmField val linearSuccess: View = rootView.need(R.id.linear_success)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentBindAccountBinding(inflater.inflate(R.layout.fragment_bind_account, parent, attach))
    }
}

class FragmentModificationVerifyAuthCodeBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Same lookups as FragmentBindAccountBinding plus tvSuccess, with the same resendButton alias.
     */
    @JvmField val tvRetry: TextView = rootView.need(R.id.tv_retry)
    @JvmField val resendButton: TextView = tvRetry
    @JvmField val btnEnsure: Button = rootView.need(R.id.btn_ensure)
    @JvmField val tvHint: TextView = rootView.need(R.id.tv_hint)
    @JvmField val tvSuccess: TextView = rootView.need(R.id.tv_success)
    @JvmField val editText: EditText = rootView.need(R.id.edit_text)
    @JvmField val linearInput: View = rootView.need(R.id.linear_input)
    @JvmField val linearSuccess: View = rootView.need(R.id.linear_success)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentModificationVerifyAuthCodeBinding(inflater.inflate(R.layout.fragment_modification_verify_auth_code, parent, attach))
    }
}

class DialogSetPasswordBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Confirm, log out and cancel are all Buttons; a different class under any of these ids throws
     * on the cast.
     */
    @JvmField val btnConfirm: Button = rootView.need(R.id.btn_confirm)
    @JvmField val btnLogout: Button = rootView.need(R.id.btn_logout)
    @JvmField val btnCancel: Button = rootView.need(R.id.btn_cancel)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            DialogSetPasswordBinding(inflater.inflate(R.layout.dialog_set_password, null, false))
    }
}

/**
 * The message carries getResourceName's package:type/entry form of the id, so the missing view is
 * named. The helper is private, so each bindings file declares its own.
 */
private fun <T : View> View.need(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
