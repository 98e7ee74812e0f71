/*
 * Builds the list for the per-app proxy screen. Installed packages are read once and cached on the
 * model. They are then split into selected and unselected entries, each part sorted
 * case-insensitively by label, and the combined list is posted to appsLiveData. load starts the
 * work on the IO dispatcher; AppReloadContinuation runs InstalledAppsContinuation and publishes
 * what it returns.
 */
package app.model.async

import android.content.pm.PackageManager
import config.ExcludedPackages
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.settings.SettingsStore

typealias AppEntry = AppModel.AppItem

val AppEntry.labels get() = label
val AppEntry.applicationInfo get() = appInfo

/** The settings that keep the proxied apps (the per-app proxy screen's `repository`). */
val AppModel.repository: SettingsStore get() = setting

/** Reloads the app list in the background: the selected apps first, then the others, each by label. */
fun AppModel.load() = launch(Dispatchers.IO) { AppReloadContinuation(this@load)() }

class AppReloadContinuation(private val model: AppModel) {
    suspend operator fun invoke() {
        val filtered = withContext(Dispatchers.IO) {
            val fetchApps = InstalledAppsContinuation(model)
            fetchApps()
        }
        // postValue is used because this coroutine runs on an IO thread rather than the main
        // thread.
        model.appsLiveData.postValue(filtered)
    }

    class InstalledAppsContinuation(
        private val model: AppModel,
    ) {
        operator fun invoke(): List<AppEntry> {
            val allApps = synchronized(model) {
                // The cache is read and filled under the model's lock, so concurrent reloads query
                // the package manager only once. While model.apps stays set, later reloads reuse
                // it and do not see packages installed since.
                model.apps ?: loadEntries().also { model.apps = it }
            }

            // 已选择的应用（按字母顺序）
            val result = allApps
                .filter { it.applicationInfo.packageName in model.selectedPackages }
                .sortedWith(SelectedAppComparator())
                .toMutableList()

            // 未选择的应用（按字母顺序）
            val unselected = allApps
                .filter { it.applicationInfo.packageName !in model.selectedPackages }
                .sortedWith(UnselectedAppComparator())
            // Selected entries always come first, e.g. selected [b] and unselected [A, c] give [b,
            // A, c].
            result.addAll(unselected)

            return result
        }

        // 排除列表中的应用和本应用不显示；系统 "android" 始终保留，其余需申请网络权限
        private fun loadEntries() = model.application.packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS).filter { pack ->
            val packageName = pack.packageName
            // Excluded packages and this app itself are dropped before any other check, so they
            // stay hidden even if they request INTERNET.
            if (packageName in ExcludedPackages.packageNames || packageName == model.application.packageName) return@filter false
            // The "android" package is kept without looking at its permissions.
            if (packageName == "android") return@filter true
            // A package with a null requested-permission array is dropped.
            val requestedPermissions = pack.requestedPermissions ?: return@filter false
            requestedPermissions.contains("android.permission.INTERNET")
        }.map { AppEntry(model.application.packageManager, it.applicationInfo!!) }


        class SelectedAppComparator : Comparator<AppEntry> {
            override fun compare(o1: AppEntry, o2: AppEntry): Int {
                val (prefix1, suffix1) = o1.labels
                // An empty first part of labels falls back to the second part. Otherwise its items
                // are joined with no separator, e.g. ["Ma", "ps"] compares as "maps" after
                // lowercasing.
                val label1 = if (prefix1.isEmpty()) suffix1 else prefix1.joinToString("")
                val (prefix2, suffix2) = o2.labels
                val label2 = if (prefix2.isEmpty()) suffix2 else prefix2.joinToString("")
                // Equal lowercased labels return 0, and sortedWith is stable, so such entries keep
                // their installed-list order.
                return label1.lowercase().compareTo(label2.lowercase())
            }
        }

        // 未选列表：按字母顺序排序
        class UnselectedAppComparator : Comparator<AppEntry> {
            override fun compare(o1: AppEntry, o2: AppEntry): Int {
                val (prefix1, suffix1) = o1.labels
                val label1 = if (prefix1.isEmpty()) suffix1 else prefix1.joinToString("")
                val (prefix2, suffix2) = o2.labels
                val label2 = if (prefix2.isEmpty()) suffix2 else prefix2.joinToString("")
                return label1.lowercase().compareTo(label2.lowercase())
            }
        }
    }
}
