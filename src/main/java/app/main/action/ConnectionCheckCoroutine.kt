/*
 * Waits 500 ms, then fires the connection click only while the fragment still has a view.
 */
package app.main.action

import com.welbeno.plex.ui.main.MainFragment
import kotlinx.coroutines.delay

suspend fun connectionCheckCoroutine(context: MainFragment?) {
    delay(500L)

    context?.let { if (it.view != null) it.onConnectionClick() }
}
