package util

import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Alerts (a dialog with an OK button) and toasts, and the live activity behind a host, under the
 * names callers use. A message shows as an alert; a toast as a toast.
 */
object DialogUtils {

    /**
     * The FragmentActivity of a fragment, activity or context wrapper; null when there is none or
     * it is finishing or destroyed.
     */
    @JvmStatic
    fun findActivity(host: Any?): FragmentActivity? {
        var context: Any? = if (host is Fragment) host.activity else host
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
        AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    private fun alertRes(host: Any?, res: Int) {
        val activity = findActivity(host) ?: return
        alertText(activity, activity.getString(res))
    }

    private fun toastText(host: Any?, text: CharSequence?) {
        val context = (if (host is Fragment) host.context else host) as? Context ?: return
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    private fun toastRes(host: Any?, res: Int) {
        val context = (if (host is Fragment) host.context else host) as? Context ?: return
        toastText(context, context.getString(res))
    }

    @JvmStatic
    fun showAlert(context: Context, message: String?) = alertText(context, message)

    @JvmStatic
    fun showAlert(message: String?, context: Context) = alertText(context, message)

    @JvmStatic
    fun showAlert(res: Int, context: Context) = alertRes(context, res)

    @JvmStatic
    fun showAlert(fragment: Fragment, res: Int) = alertRes(fragment, res)

    @JvmStatic
    fun showAlertRes(res: Int, context: Context) = alertRes(context, res)

    @JvmStatic
    fun alert(fragment: Fragment, res: Int) = alertRes(fragment, res)

    @JvmStatic
    fun showMessage(res: Int, context: Context) = alertRes(context, res)

    @JvmStatic
    fun showMessage(context: Context, message: String?) = alertText(context, message)

    @JvmStatic
    fun showMessage(fragment: Fragment, message: String?) = alertText(fragment, message)

    @JvmStatic
    fun showMessageRes(fragment: Fragment, res: Int) = alertRes(fragment, res)

    @JvmStatic
    fun showFragmentMessage(fragment: Fragment, res: Int) = alertRes(fragment, res)

    @JvmStatic
    fun showError(res: Int, context: Context) = alertRes(context, res)

    @JvmStatic
    fun show(res: Int, context: Context) = alertRes(context, res)

    @JvmStatic
    fun showResultDialog(res: Int, context: Context) = alertRes(context, res)

    @JvmStatic
    fun showTextDialog(context: Context, message: String?) = alertText(context, message)

    @JvmStatic
    fun showDisabledReason(context: Context, message: String?) = alertText(context, message)

    @JvmStatic
    fun showToast(res: Int, context: Context) = toastRes(context, res)

    @JvmStatic
    fun showResToast(res: Int, context: Context) = toastRes(context, res)

    @JvmStatic
    fun toast(context: Context, res: Int) = toastRes(context, res)

    @JvmStatic
    fun showTextToast(context: Context, text: String?) = toastText(context, text)

    @JvmStatic
    fun showToast(context: Context, text: CharSequence?) = toastText(context, text)
}

fun Fragment.showMessage(res: Int) = DialogUtils.showMessageRes(this, res)

fun Fragment.showError(res: Int) = DialogUtils.showMessageRes(this, res)

fun Fragment.alert(res: Int) = DialogUtils.alert(this, res)

fun showMessage(res: Int, context: Context) = DialogUtils.showMessage(res, context)

fun show(res: Int, context: Context) = DialogUtils.show(res, context)

fun toast(res: Int, context: Context) = DialogUtils.showToast(res, context)

fun Context.showToast(text: CharSequence?) = DialogUtils.showToast(this, text)
