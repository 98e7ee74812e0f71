/*
 * Resolves the ConfigProvider from Koin on each call, used as the connection provider's lazy
 * initializer.
 */
package com.evnozo.core.proxy

import android.content.ComponentCallbacks
import app.config.ConfigProvider
import org.koin.android.ext.android.getKoin

class ProviderVpnManagerLookup(
  private val callbacks: ComponentCallbacks
) : () -> ConfigProvider  {

  override operator fun invoke(): ConfigProvider {
    val koin = callbacks.getKoin()
    return koin.get()
  }
}
