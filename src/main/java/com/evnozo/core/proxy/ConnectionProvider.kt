/*
 * Exposes a content provider that acts only on delete: while the connection is secure, delete
 * disconnects and then refreshes the guard in a background job, and it answers 1 at once. The
 * other operations return null or zero. A connection entering CONNECTING cancels that job.
 */
package com.evnozo.core.proxy

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import app.util.CoroutineUtils
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import app.logging.Logger2
import app.vpn.ConnectionError
import app.vpn.ConnectionListener
import app.vpn.ConnectionState

class ConnectionProvider : ContentProvider(),
  ConnectionListener {
  /**
   * Resolved through Koin on first use. The synchronized lazy makes concurrent binder-thread calls
   * share one instance.
   */
  private val accountRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ProviderAccountRepositoryLookup(this))

  private val vpnManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ProviderVpnManagerLookup(this))

  private val scope = CoroutineUtils.createScope()

  override fun onCreate(): Boolean {
    Logger2.withTag("ConnectionProvider").info("onCreate")
    return true
  }

  override fun query(
    uri: Uri,
    projection: Array<out String>?,
    selection: String?,
    selectionArgs: Array<out String>?,
    sortOrder: String?,
  ): Cursor? = null

  override fun getType(uri: Uri): String? = null

  override fun insert(uri: Uri, values: ContentValues?): Uri? = null

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
    val isLogin = vpnManager.isSecure
    Logger2.withTag("ConnectionProvider")
      .info("delete login=$isLogin")
    // A delete while not secure reports 0 rows and launches nothing.
    if (!isLogin) return 0
    val job = scope.launch {
      vpnManager.serverSettings.disconnect(this@ConnectionProvider, true)
      accountRepository.refreshGuard()
    }
    // Runs whether the job completes, fails or is cancelled by onStateChanged, so the listener is
    // added in every case.
    job.invokeOnCompletion {
      vpnManager.serverSettings.addListener(this)
    }
    return 1
  }

  override fun update(
    uri: Uri,
    values: ContentValues?,
    selection: String?,
    selectionArgs: Array<out String>?,
  ): Int = 0

  override fun onStateChanged(state: ConnectionState, disconnectByUser: Boolean) {
    // 开始连接时取消正在执行的任务
    if (state == ConnectionState.CONNECTING) {
      scope.coroutineContext.cancelChildren()
    }
  }

  override fun onError(error: ConnectionError) {
  }
}
