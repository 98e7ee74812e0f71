/*
 * Supplies the GuardConfigRepository from the app's Koin container on each call, for use as a lazy
 * initializer.
 */
package com.evnozo.core.proxy

import android.content.ComponentCallbacks
import com.evnozo.core.repository.GuardConfigRepository
import org.koin.android.ext.android.getKoin

class HeartbeatConnectionCheckLookup(
  private val callbacks: ComponentCallbacks
) : () -> GuardConfigRepository {

  override operator fun invoke(): GuardConfigRepository {
    val koin = callbacks.getKoin()
    return koin.get()
  }
}
