/*
 * A started service that runs start-up work in parallel on each start command: loading acl files
 * that match route modes, syncing domains and emptying the image temp directory. When all three
 * are done it stops itself. Repositories come from Koin lazily, so they are resolved only when a
 * task first needs them.
 */
package com.evnozo.core.app.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.images.getImageTempDir
import app.logging.Logger2
import app.vpn.RouteModes
import com.evnozo.core.repository.AclFileRepository
import app.quicktile.AclSyncCoroutine
import com.evnozo.core.repository.ClientKeyRepository
import com.evnozo.core.repository.DomainProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import java.io.File

class InitializationService : Service() {

    /**
     * MainScope uses the main dispatcher, so tasks launched without a dispatcher, such as
     * loadAclFiles, start on the main thread.
     */
    private val scope: CoroutineScope = MainScope()

    private val aclRepositoryLazy: Lazy<AclFileRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        this.getKoin().get()
    }
    internal val settingsRepositoryLazy: Lazy<ClientKeyRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        this.getKoin().get()
    }
    private val connectionRepositoryLazy: Lazy<DomainProvider> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        this.getKoin().get()
    }
    /**
     * On first read this creates the acl_record directory under filesDir if it is missing. Later
     * reads return the cached path without checking again.
     */
    internal val aclRecordPathLazy = lazy {
        File(filesDir, "acl_record")
            .apply {
                if (!exists()) mkdirs()
            }
            .absolutePath
    }

    internal val filesDirLazy = lazy {
        application.filesDir
    }

    companion object

    /**
     * Only builds a File from parent and name. Nothing is created on disk.
     */
    class ScopedFile(parent: String?, name: String) {
        val file: File = File(parent, name)
    }

    override fun onCreate() {
        super.onCreate()
        Logger2.withTag("InitializationService").info("onCreate")
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start command launches a fresh run, so repeated starts repeat all three tasks.
        scope.launch {
            // Stop the service only after every start-up task has finished.
            coroutineScope {
                launch { loadAclFiles() }
                // If any child throws, coroutineScope cancels its siblings and rethrows, so
                // stopSelf is not reached.
                launch(Dispatchers.IO) { connectionRepositoryLazy.value.syncDomains(true) }
                // listFiles returns null when the directory is missing or unreadable, and then
                // nothing is deleted. Only direct children are removed, and delete fails on
                // non-empty subdirectories.
                launch(Dispatchers.IO) { File(getImageTempDir(applicationContext)).listFiles()?.forEach(File::delete) }
            }
            stopSelf()
        }
        // If the process is killed, the system does not restart the service until another start
        // command arrives.
        return START_NOT_STICKY
    }

    private suspend fun loadAclFiles() {
        val aclRepository = aclRepositoryLazy.value

        val r = aclRepository.fetchAclFiles()
        // Keep only the acl files whose name without ".acl" is a known route mode.
        val aclFiles = r.data?.filter { info ->
            RouteModes.names.any { name -> info.filename.removeSuffix(".acl") == name }
        }
        // When fetchAclFiles yields null data, aclFiles is null and is still passed on. The nested
        // scope makes this function wait for any children started in the scope given to
        // AclSyncCoroutine.
        coroutineScope {
            AclSyncCoroutine(this, aclFiles, this@InitializationService).loadAclFiles()
        }
    }
}
