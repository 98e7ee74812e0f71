/*
 * Inflates the login screen once and looks up every view eagerly in the constructor, so a layout
 * missing any id fails at inflate time, not at first use. The second block of fields adds no
 * views: each is another reference to an input already found, so the Java handlers can keep their
 * own names. Callers get the tree through getRoot and must attach it themselves.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.welbeno.plex.R

// Binding of activity_login (what view binding would generate), with the views LoginActivity and
// its handlers use. The Java handlers name some views otherwise; those names are the same views.
class ActivityLoginBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val toolbar: Toolbar = rootView.need(R.id.toolbar)
    @JvmField val inputAreaCode: EditText = rootView.need(R.id.input_area_code)
    @JvmField val inputEmail: LinearLayout = rootView.need(R.id.input_email)
    @JvmField val inputPhone: LinearLayout = rootView.need(R.id.input_phone)
    @JvmField val inputAccount: LinearLayout = rootView.need(R.id.input_account)
    @JvmField val inputInviteCode: LinearLayout = rootView.need(R.id.input_invite_code)
    @JvmField val etEmail: EditText = rootView.need(R.id.et_email)
    @JvmField val etPhone: EditText = rootView.need(R.id.et_phone)
    @JvmField val etAccount: EditText = rootView.need(R.id.et_account)
    @JvmField val etPassword: EditText = rootView.need(R.id.et_password)
    @JvmField val etInviteCode: EditText = rootView.need(R.id.et_invite_code)
    @JvmField val tvForget: TextView = rootView.need(R.id.tv_forget)
    @JvmField val tvGotoLogin: TextView = rootView.need(R.id.tv_goto_login)
    @JvmField val tvGotoSignUp: TextView = rootView.need(R.id.tv_goto_sign_up)
    @JvmField val tvSwitchLoginMethod: TextView = rootView.need(R.id.tv_switch_login_method)
    @JvmField val tvDisplayInviteCode: TextView = rootView.need(R.id.tv_display_invite_code)
    @JvmField val btnLogin: Button = rootView.need(R.id.btn_login)
    @JvmField val btnRegister: Button = rootView.need(R.id.btn_register)
    @JvmField val constraintLoginName: View = rootView.need(R.id.constraint_login_name)
    @JvmField val constraintLogin: View = rootView.need(R.id.constraint_login)
    @JvmField val linearSignUp: View = rootView.need(R.id.linear_sign_up)
    @JvmField val thirdLayout: LinearLayout = rootView.need(R.id.third_layout)
    @JvmField val progressThird: ProgressBar = rootView.need(R.id.progress_third)

    /**
     * areaCodeEdit and inputAreaCode are one EditText, so text set through either name is the same
     * text.
     */
    @JvmField val areaCodeEdit: EditText = inputAreaCode
    @JvmField val emailEdit: EditText = etEmail
    @JvmField val phoneEdit: EditText = etPhone
    @JvmField val accountInput: EditText = etAccount
    /**
     * accountInput and editText both point at etAccount; passwordEdit and passwordInput point at
     * etPassword, and the last two point at etInviteCode.
     */
    @JvmField val editText: EditText = etAccount
    @JvmField val passwordEdit: EditText = etPassword
    @JvmField val passwordInput: EditText = etPassword
    @JvmField val inviteCodeEdit: EditText = etInviteCode
    @JvmField val invitationInput: EditText = etInviteCode

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The layout is inflated with a null parent and without attaching, so the root's XML
         * layout_ attributes are ignored and the caller must attach the root.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            ActivityLoginBinding(inflater.inflate(R.layout.activity_login, null, false))
    }
}

/**
 * Finds a view by id. An absent id throws NullPointerException naming the resource; a view of
 * another type throws ClassCastException when it is assigned to the typed field.
 */
private fun <T : View> View.need(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
