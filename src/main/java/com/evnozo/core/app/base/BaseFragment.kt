package com.evnozo.core.app.base

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope as ownerLifecycleScope
import app.activity.DebouncedClickHost
import app.config.BaseConfig
import app.config.ConfigProvider
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get

abstract class BaseFragment : Fragment(0), DebouncedClickHost {
    val className: String = javaClass.simpleName

    override val lifecycleScope: LifecycleCoroutineScope = ownerLifecycleScope

    /**
     * Resolved on first use, so it must not be read before the fragment is attached to an
     * activity.
     */
    private val componentLazy: Lazy<ConfigProvider> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ConfigProvider>()
    }

    override val component: ConfigProvider
        get() = componentLazy.value

    override fun asContext(): Context = requireActivity()

    /**
     * Goes through component each time, so the same attachment rule applies.
     */
    val dependencyScope: BaseConfig
        get() = component.getCertificate()
}
