/*
 * A fragment base that meets DebouncedClickHost by supplying its own lifecycle scope, its activity
 * as context and a ConfigProvider resolved from Koin. Coroutine launches are handed to the host's
 * helper. Fragment(0) means the constructor supplies no layout to inflate.
 */
package com.evnozo.core.app.base

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope as ownerLifecycleScope
import app.activity.DebouncedClickHost
import app.config.BaseConfig
import app.config.ConfigProvider
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import org.koin.android.ext.android.get

abstract class BaseFragment : Fragment(0), DebouncedClickHost {
    @JvmField
    val className: String = javaClass.simpleName

    /**
     * The aliased import avoids clashing with this override and returns the fragment's own
     * lifecycleScope, which is cancelled when the fragment is destroyed, not when its view is.
     */
    override fun getLifecycleScope(): LifecycleCoroutineScope = ownerLifecycleScope

    /**
     * Resolved from Koin on first access and cached afterwards. SYNCHRONIZED makes the initializer
     * run once even if several threads reach it at the same time.
     */
    private val componentLazy: Lazy<ConfigProvider> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ConfigProvider>()
    }

    override fun getComponent(): ConfigProvider =
        componentLazy.value

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached.
     */
    override fun asContext(): Context = requireActivity()

    override fun launchWithContext(context: CoroutineContext, block: Function2<Any?, Any?, Any?>): Job =
        DebouncedClickHost.DebouncedClickHelpers.launchIn(this, context, block)

    /**
     * Nothing is stored here. Each read calls getCertificate again through the cached
     * ConfigProvider.
     */
    val dependencyScope: BaseConfig
        get() = component.getCertificate()
}
