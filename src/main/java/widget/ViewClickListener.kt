/*
 * A click opens the drawer at its start edge only when the listener was built with id 2; for any
 * other id it does nothing.
 */
package widget

import android.view.View
import androidx.core.view.GravityCompat
import com.welbeno.plex.ui.main.MainFragment

/** The main screen's toolbar navigation button: opens the drawer (the only [id] the tree uses, 2). */
class ViewClickListener(private val fragment: MainFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (id == 2) fragment.binding.drawerLayout.openDrawer(GravityCompat.START)
    }
}
