/*
 * Helpers for Android code: they open a URL in an outside app, read the status bar height, derive
 * a dialing code from the SIM or locale country, prefix phone numbers with that code, detect the
 * main process, toggle the soft keyboard and copy streams. BrowserUtils exposes each helper as a
 * @JvmStatic member so Java can call it. It also wraps the top-level staticFlag as
 * expireAlertShown. staticFlag is the only mutable state; dialingCx is recomputed on every read.
 */
package commonutil

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import app.logging.Logger2
import com.welbeno.plex.R
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import java.util.regex.Pattern

/*
 * 通用方法工具类
 */

@JvmField
var staticFlag = false

fun Context.gotoExternalWeb(url: String) {
    Logger2.withTag("gotoExternalWeb").info(url)
    // runCatching swallows any exception from building or starting the intent, such as no
    // installed app handling the URL, so the call then does nothing.
    runCatching {
        startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)))
    }
}

val Context.statusHei
    get() = run {
        // The platform dimen is looked up by name, and an id of 0 means it was not found, so the
        // height falls back to 0 pixels.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (id > 0) {
            resources.getDimensionPixelSize(id)
        } else {
            // 默认大小
            0
        }
    }

val Context.dialingCx: String
    get() = run {
        // simCountryIso can be null or empty without a SIM, and then the locale country is used
        // instead; either value is uppercased before matching.
        val cache: String? = (this.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simCountryIso
        (cache?.takeUnless { it.isNullOrEmpty() } ?: Locale.getDefault().country)
            .uppercase()
    }.let { countryCo ->
        resources.getStringArray(R.array.country_codes).firstOrNull { it.split(',')[1] == countryCo }
            .let { searchCell ->
                if (null == searchCell) {
                    ""
                } else {
                    // Each country_codes entry is read as "dialing code,country" split on the
                    // comma. For example, "66,TH" with country "TH" yields "66". When no entry
                    // matches, the result is "".
                    searchCell.split(',')[0]
                }
            }
    }

// phoneNumCallPrefix(+66 222221)
fun FragmentActivity.ph_numCxPrefix(phone: String): String {
    // With matches() the whole string must fit one alternative, so only digits without a leading
    // zero, or exactly "0", pass. "222221" passes, while "0812" and "+66 1" yield "".
    val r = "^[1-9]\\d*|0$"
    val patten: Pattern = Pattern.compile(r)
    val m = patten.matcher(phone)
    // dialingCx is evaluated again on each access here, and an empty code also yields "".
    return if (m.matches() && dialingCx.isNotEmpty()) {
        "+%s %s".format(dialingCx, phone)
    } else ""
}

/**
 * 判断是否为主进程即是否运行在程序的包名进程内
 *
 * @return true:表示程序运行在程序的包名进程内
 */
fun isMainProcess(context: Context): Boolean {
    val packageName = context.packageName
    var processName: String? = null

    // API28及以上使用Application的API，否则通过ActivityManager匹配
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        processName = Application.getProcessName()
    } else {
        val myPid: Int = android.os.Process.myPid()
        // 通过ActivityManager来匹配进程PID来匹配进程名
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // runningAppProcesses may be null, and then processName stays null, so the method returns
        // false.
        val runningProcesses = activityManager.runningAppProcesses
        if (runningProcesses != null) {
            for (processInfo in runningProcesses) {
                if (processInfo.pid == myPid) {
                    processName = processInfo.processName
                    break
                }
            }
        }
    }
    // A process whose name differs from the bare package name, such as one with a suffix after it,
    // compares unequal and yields false.
    return packageName == processName
}

fun toggleSoftInput(view: View, show: Boolean) {
    val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    if (show) {
        manager.showSoftInput(view, 0)
    } else if (manager.isActive) {
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun InputStream.copyStreamTo(out: OutputStream, bufferSize: Int): Long {
    val buffer = ByteArray(bufferSize)
    // read returns -1 at end of stream, which ends the loop. Neither stream is closed or flushed
    // here, and bufferSize caps how many bytes each read fetches.
    var bytes = read(buffer)
    var bytesCopied = 0L
    while (bytes >= 0) {
        out.write(buffer, 0, bytes)
        bytesCopied += bytes.toLong()
        bytes = read(buffer)
    }
    return bytesCopied
}

/**
 * The helpers above under the names their callers use.
 */
object BrowserUtils {

    /**
     * Whether the MANDATORY expiry alert was already shown in this process.
     */
    @JvmStatic
    var expireAlertShown: Boolean
        get() = staticFlag
        set(value) {
            // Writes go straight to the top-level staticFlag, so Kotlin and Java callers see one
            // in-memory value that lasts only for the process.
            staticFlag = value
        }

    @JvmStatic
    fun openUrl(context: Context, url: String) = context.gotoExternalWeb(url)

    @JvmStatic
    fun statusBarHeight(context: Context): Int = context.statusHei

    /**
     * Returns the dialing code from dialingCx, the same value getAreaCode returns, not the ISO
     * country.
     */
    @JvmStatic
    fun getCountryCode(context: Context): String = context.dialingCx

    @JvmStatic
    fun getAreaCode(context: Context): String = context.dialingCx

    /**
     * "+<dialing code> <phone>" for a phone of plain digits, else "".
     */
    @JvmStatic
    fun sanitize(activity: FragmentActivity, phone: String): String = activity.ph_numCxPrefix(phone)

    @JvmStatic
    fun setKeyboardVisible(view: View, show: Boolean) = toggleSoftInput(view, show)

    @JvmStatic
    fun setSoftInputVisible(view: View, show: Boolean) = toggleSoftInput(view, show)

    /**
     * Like the two members above, this shows the keyboard when show is true.
     */
    @JvmStatic
    fun hideKeyboard(view: View, show: Boolean) = toggleSoftInput(view, show)

    @JvmStatic
    fun isMainProcess(context: Context): Boolean = commonutil.isMainProcess(context)

    @JvmStatic
    fun copyStream(input: InputStream, out: OutputStream, bufferSize: Int): Long = input.copyStreamTo(out, bufferSize)
}

/**
 * Gives the same value as BrowserUtils.getAreaCode, callable directly on a Context.
 */
fun Context.getAreaCode(): String = dialingCx
