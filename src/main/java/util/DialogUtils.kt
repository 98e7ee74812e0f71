/*
 * Shows alerts and toasts for any host: a fragment, an activity or a context. Alerts need a live
 * FragmentActivity, found by findActivity, and are skipped without one. Toasts need only a
 * Context, so they also work from the application context. The many public names are thin aliases
 * over four private helpers, and the captcha dialog is shown through showCodeDialog.
 */
package util

import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.model.async.LoginViewModel
import com.welbeno.plex.ui.dialog.ImageCodeDialog
import wechat.WxConfig

/**
 * Alerts (a dialog with an OK button) and toasts, and the live activity behind a host, under the
 * names callers use. A message shows as an alert; a toast as a toast.
 */
object DialogUtils {
    /** A chat message's text as HTML; its links open on tap (the chat's inline images are not drawn). */
    @JvmStatic
    fun setTextContent(textView: android.widget.TextView, text: String?) {
        // Null text shows as empty; legacy mode separates block elements with blank lines.
        textView.text = androidx.core.text.HtmlCompat.fromHtml(text ?: "", androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without LinkMovementMethod the links would render but would not respond to taps.
        textView.movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }


    /**
     * The FragmentActivity of a fragment, activity or context wrapper; null when there is none or
     * it is finishing or destroyed.
     */
    @JvmStatic
    fun findActivity(host: Any?): FragmentActivity? {
        // An unattached fragment has no activity, so the walk below sees null and the result is
        // null.
        var context: Any? = if (host is Fragment) host.activity else host
        // Unwraps wrappers such as a theme wrapper around an activity. The application context is
        // a ContextWrapper whose base is not one, so the walk stops there and the result is null.
        while (context !is FragmentActivity && context is ContextWrapper) context = context.baseContext
        return (context as? FragmentActivity)?.takeUnless { it.isFinishing || it.isDestroyed }
    }

    @JvmStatic
    fun activityOf(host: Any?): FragmentActivity? = findActivity(host)

    @JvmStatic
    fun getActivityOrNull(host: Any?): FragmentActivity? = findActivity(host)

    @JvmStatic
    fun activityOrNull(host: Any?): FragmentActivity? = findActivity(host)

    @JvmStatic
    fun findFragmentActivity(host: Any?): FragmentActivity? = findActivity(host)

    @JvmStatic
    fun asContext(host: Any?): FragmentActivity? = findActivity(host)

    private fun alertText(host: Any?, message: CharSequence?) {
        val activity = findActivity(host) ?: return
        // A null OK listener still dismisses the dialog on tap.
        AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    private fun alertRes(host: Any?, res: Int) {
        val activity = findActivity(host) ?: return
        // The activity found is passed back as the host, and findActivity accepts it as it is.
        alertText(activity, activity.getString(res))
    }

    private fun toastText(host: Any?, text: CharSequence?) {
        // Unlike alerts, no live activity is needed; a fragment that is not attached gives a null
        // context and no toast.
        val context = (if (host is Fragment) host.context else host) as? Context ?: return
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    private fun toastRes(host: Any?, res: Int) {
        val context = (if (host is Fragment) host.context else host) as? Context ?: return
        toastText(context, context.getString(res))
    }

    /**
     * Host-first and message-first orders both lead to alertText.
     */
    @JvmStatic
    fun showAlert(host: Any, message: String?) = alertText(host, message)

    @JvmStatic
    fun showAlert(message: String?, host: Any) = alertText(host, message)

    @JvmStatic
    fun showAlert(res: Int, host: Any) = alertRes(host, res)

    @JvmStatic
    fun showAlert(fragment: Fragment, res: Int) = alertRes(fragment, res)

    @JvmStatic
    fun showAlertRes(res: Int, host: Any) = alertRes(host, res)

    @JvmStatic
    fun alert(fragment: Fragment, res: Int) = alertRes(fragment, res)

    @JvmStatic
    fun showMessage(res: Int, host: Any) = alertRes(host, res)

    @JvmStatic
    fun showMessage(host: Any, message: String?) = alertText(host, message)

    @JvmStatic
    fun showMessageRes(fragment: Fragment, res: Int) = alertRes(fragment, res)

    @JvmStatic
    fun showFragmentMessage(fragment: Fragment, res: Int) = alertRes(fragment, res)

    @JvmStatic
    fun showError(res: Int, host: Any) = alertRes(host, res)

    @JvmStatic
    fun show(res: Int, host: Any) = alertRes(host, res)

    @JvmStatic
    fun showResultDialog(res: Int, host: Any) = alertRes(host, res)

    @JvmStatic
    fun showTextDialog(host: Any, message: String?) = alertText(host, message)

    @JvmStatic
    fun showDisabledReason(host: Any, message: String?) = alertText(host, message)

    /**
     * Resource toasts resolve the string through the host's context before showing it.
     */
    @JvmStatic
    fun showToast(res: Int, host: Any) = toastRes(host, res)

    @JvmStatic
    fun showResToast(res: Int, host: Any) = toastRes(host, res)

    @JvmStatic
    fun toast(host: Any, res: Int) = toastRes(host, res)

    @JvmStatic
    fun showTextToast(host: Any, text: String?) = toastText(host, text)

    @JvmStatic
    fun showToast(host: Any, text: CharSequence?) = toastText(host, text)

    /** The captcha dialog: shows the image [model] loads, and hands the code typed to [block]. */
    @JvmStatic
    fun showCodeDialog(activity: FragmentActivity, model: LoginViewModel, block: (String) -> Unit) {
        // The model and the callback are set before show, so the dialog has them from its first
        // display.
        val dialog = ImageCodeDialog(activity)
        dialog.model = model
        dialog.block = block
        dialog.show()
    }

    /** The captcha dialog over a fragment's activity (the account screens' names). */
    @JvmStatic
    fun runRequest(fragment: Fragment, model: LoginViewModel, block: (String) -> Unit) =
        showCodeDialog(fragment.requireActivity(), model, block)

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, whereas the
     * alerts skip silently.
     */
    @JvmStatic
    fun withLogin(fragment: Fragment, model: LoginViewModel, block: (String) -> Unit) =
        showCodeDialog(fragment.requireActivity(), model, block)

    @JvmStatic
    fun showCredentialsDialog(activity: FragmentActivity, model: LoginViewModel, block: (String) -> Unit) =
        showCodeDialog(activity, model, block)

    /** The WeChat API settings for a request from [context]. */
    @JvmStatic
    fun createWxApi(context: Context): WxConfig = WxConfig.create(context)
}

fun Fragment.showMessage(res: Int) = DialogUtils.showMessageRes(this, res)

/**
 * Shows an alert, not a toast, the same as showMessage.
 */
fun Fragment.showError(res: Int) = DialogUtils.showMessageRes(this, res)

fun Fragment.alert(res: Int) = DialogUtils.alert(this, res)

/**
 * A plain Context here must unwrap to a live FragmentActivity, or nothing shows.
 */
fun showMessage(res: Int, context: Context) = DialogUtils.showMessage(res, context)

fun show(res: Int, context: Context) = DialogUtils.show(res, context)

fun toast(res: Int, context: Context) = DialogUtils.showToast(res, context)

fun Context.showToast(text: CharSequence?) = DialogUtils.showToast(this, text)
