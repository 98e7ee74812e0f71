/*
 * A toolbar menu listener that consumes nothing: every click returns false, reporting the item as
 * not handled.
 */
package listeners

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.welbeno.plex.ui.main.MainFragment

/** The main screen's toolbar menu. The toolbar inflates no menu (its items are not in the tree), so no item is handled. */
class MenuItemListener(private val fragment: MainFragment, private val id: Int) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean = false
}
