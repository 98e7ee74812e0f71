/*
 * Lets code outside a fragment start work tied to it: a click handler goes through the fragment's
 * own debounced listener, and a block runs in its lifecycle scope.
 */
package coroutine.launch

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.welbeno.plex.ui.base.PlexFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** A fragment's launches: a debounced (500 ms) click task, or a block in its lifecycle scope. */
object FragmentLaunch {
    fun debouncedSetOnClickListener(fragment: PlexFragment<*>, view: View, block: suspend CoroutineScope.() -> Unit) =
        with(fragment) { view.setDebouncedClickListener(block) }

    /**
     * The given context is added to the lifecycle scope's context; the returned Job is cancelled
     * when the fragment's lifecycle is destroyed.
     */
    fun launch(fragment: Fragment, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
        fragment.lifecycleScope.launch(context, block = block)
}
