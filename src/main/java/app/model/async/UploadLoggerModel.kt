/*
 * Builds a diagnostic report and sends it through FeedbackRepository. The report holds the app
 * version, device build fields and settings values, then the lines of up to the two most recently
 * modified log files in a folder. All file and string work runs on the IO dispatcher inside a
 * binder started with waiting, so loading is shown throughout. The repository's result is then
 * dispatched to the binder.
 */
package app.model.async

import android.os.Build
import app.model.async.newBinder
import viewmodel.BaseViewModel as CoroutineModel
import com.evnozo.core.app.model.base.ModelBinder
import app.settings.SettingsStore
import com.evnozo.core.repository.FeedbackRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadLoggerModel(
    private val setting: SettingsStore,
    private val repo: FeedbackRepository
): CoroutineModel() {

    fun upload(path: String?, version: String, callback: ((ModelBinder<Unit>) -> Unit)?) {
        newBinder(callback, true) { binder ->
            val content = withContext(Dispatchers.IO) {
                val lineSeparator = System.lineSeparator()
                // The whole name must fit: logs_, eight digits with only loose checks on the month
                // and day digits, an underscore, more digits and the csv ending.
                val pattern = Regex("logs_\\d{4}[0-1][0-9][0-3][0-9]_[0-9]\\d*.csv")
                // If listFiles returns null, for example when the path is not a directory, the
                // chain falls back to an empty list and only the header is sent.
                val files = File(path)
                    .listFiles()
                    ?.filter { pattern.matches(it.name) }
                    ?.sortedWith { file1, file2 ->
                        val time1 = file1.lastModified()
                        val time2 = file2.lastModified()
                        // The files are sorted oldest first, so takeLast keeps the newest two;
                        // with five matching files it keeps the fourth and fifth by modification
                        // time.
                        time1.compareTo(time2)
                    }?.takeLast(2) ?: emptyList()
                val body = buildString {
                    append("version: $version")
                    append(lineSeparator)
                    append("device: ${Build.MANUFACTURER} ${Build.MODEL}")
                    append(lineSeparator)
                    append("product: ${Build.PRODUCT}")
                    append(lineSeparator)
                    append("sdk-version: ${Build.VERSION.RELEASE}(${Build.VERSION.SDK_INT})")
                    append(lineSeparator)
                    append("bootloader: ${Build.BOOTLOADER}")
                    append(lineSeparator)
                    append("brand: ${Build.BRAND}")
                    append(lineSeparator)
                    append("device: ${Build.DEVICE}")
                    append(lineSeparator)
                    append("hardware: ${Build.HARDWARE}")
                    append(lineSeparator)
                    append("global_mode: ${setting.route}")
                    append(lineSeparator)
                    append("proxy_apps: ${setting.allowed}")
                    append(lineSeparator)
                    append("proxy_apps_bypass: ${setting.disallowed}")
                    append(lineSeparator)
                    append("custom_domain: ${setting.domainCustom}")
                    append(lineSeparator)
                    append("socks_port: ${setting.socksPort}")
                    append(lineSeparator)
                    append("udp_dns: ${setting.udpDns}")
                    append(lineSeparator)
                    append("route: ${setting.routeMode}")
                    append(lineSeparator)
                    append("keep_notification: ${setting.keepNotification}")
                    append(lineSeparator)
                    append("network_speed: ${setting.displayBandwidth}")
                    append(lineSeparator)
                    // The dashed line separates the header fields from the log contents.
                    append("----------------------------")
                    append(lineSeparator)
                    // The logs are appended older file first, and each line is followed by the
                    // system line separator.
                    files.forEach {
                        it.readLines().forEach { text ->
                            append(text)
                            append(lineSeparator)
                        }
                    }
                }
                body
            }
            // The whole report is passed as text to deleteFeedback, and its result goes to the
            // binder unchanged.
            binder.dispatch(repo.deleteFeedback(text = content))
        }
    }

}
