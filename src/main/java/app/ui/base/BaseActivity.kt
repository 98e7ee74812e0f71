/*
 * Generic screen base that owns a view binding: onCreate builds it through the constructor's
 * inflater function and installs its root as the content, and later code reads it through binding
 * or its alias bind. The other members give screens short names for toolbar setup, error handling,
 * build flags, logout on session expiry and coroutine launch in the lifecycle scope.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.evnozo.core.repository.common.Resource
import com.welbeno.plex.ui.dialog.ProgressDialog
import app.activity.DebouncedClickHost
import analytics.EventTracker
import org.koin.android.ext.android.inject
import kotlin.coroutines.CoroutineContext

/**
 * The screens' base: inflates the binding given by [inflater] as the content view, and adds the
 * PlexWrapper services (error dialogs, log-in checks, debounced clicks) to app.activity.BaseActivity.
 */
abstract class BaseActivity<VB : ViewBinding>(
    private val inflater: (LayoutInflater) -> VB
) : app.activity.BaseActivity(), PlexWrapper {

    /**
     * Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
        private set

    val bind: VB get() = binding

    val logTag: String get() = className

    val tag: String get() = className

    /** The analytics tracker (Koin). */
    val eventTracker by inject<EventTracker>()

    /**
     * Built on first use without locking, so it must only be touched from a single thread.
     */
    open val progressDialog by lazy(LazyThreadSafetyMode.NONE) { ProgressDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // super.onCreate runs first, so the binding exists only once the base activity's own
        // creation has finished; a subclass overriding onCreate must call super before touching
        // binding.
        binding = inflater(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * The toolbar becomes the action bar; its navigation button goes back. Its title counts as set, so
     * the activity's title (at the end of its creation) doesn't replace a title the screen puts on it.
     */
    fun setToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.title = toolbar.title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Going through the dispatcher lets any registered back callbacks intercept the navigation
        // button, just as they would the system back.
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    open fun consumeError(resource: Resource<*>) = handleError(resource)

    // The names the settings and help screens call the members above (and the build flags) by.
    fun setupToolbar(toolbar: Toolbar) = setToolbar(toolbar)
    open fun onResult(it: Resource<*>) = handleError(it)
    val appBuildFlags: app.config.AppBuildFlags get() = component.certificate
    fun getBuildFlags(): app.config.AppBuildFlags = appBuildFlags
    fun settingsProvider(): app.config.ConfigProvider = component

    override fun onSessionExpired() = logout()

    /** Runs [block] (a coroutine body, Kotlin or a Java SuspendLambda) in this screen's lifecycle scope. */
    fun launch(context: CoroutineContext, block: Function2<*, *, *>) =
        DebouncedClickHost.DebouncedClickHelpers.launchIn(this, context, block)
}
