/*
 * Returns the ConnectionGuardRepository resolved from Koin on each call, for use as the connection
 * provider's lazy initializer.
 */
package com.evnozo.core.proxy

import android.content.ComponentCallbacks
import com.evnozo.core.repository.ConnectionGuardRepository
import org.koin.android.ext.android.getKoin

class ProviderAccountRepositoryLookup(
  private val callbacks: ComponentCallbacks
) : () -> ConnectionGuardRepository {

  override operator fun invoke(): ConnectionGuardRepository {
    val koin = callbacks.getKoin()
    return koin.get()
  }
}
