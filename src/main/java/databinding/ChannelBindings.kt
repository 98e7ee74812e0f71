/*
 * Inflates the server list screen and the search screen and looks up their views eagerly, so a
 * missing id throws NullPointerException at construction. ChannelItemBinding is only a type alias,
 * so this name and the app.ui.binding class are one type.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.ToolbarBinding
import com.google.android.material.tabs.TabLayout
import com.welbeno.plex.R

// Bindings of the server-list screens (what view binding would generate), with the views the screens and their
// handlers use. The handlers call the swipe view refresh and refreshLayout: one view. A line's row is
// app.ui.binding.ChannelItemBinding (the screens' other names for it are aliases).

typealias ChannelItemBinding = app.ui.binding.ChannelItemBinding

/** activity_channels: ChannelsActivity. */
class ChannelBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The toolbar sits in an included layout. The include's root is found by id and bound by
     * ToolbarBinding, and only its toolbar is kept.
     */
    @JvmField val toolbar: Toolbar = ToolbarBinding.bind(rootView.need(R.id.includeToolbar)).toolbar
    @JvmField val tabLayout: TabLayout = rootView.need(R.id.tabLayout)
    @JvmField val pager: ViewPager2 = rootView.need(R.id.pager)
    @JvmField val refresh: SwipeRefreshLayout = rootView.need(R.id.refresh)
    /**
     * refreshLayout is refresh under a second name, not a second view.
     */
    @JvmField val refreshLayout: SwipeRefreshLayout = refresh
    @JvmField val container: View = rootView.need(R.id.container)
    @JvmField val progress: View = rootView.need(R.id.progress)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflated without a parent; the caller attaches the root.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater) = ChannelBinding(inflater.inflate(R.layout.activity_channels, null, false))
    }
}

/** activity_search: SearchActivity. */
class SearchActivityBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val editText: EditText = rootView.need(R.id.editText)
    @JvmField val btnCancel: View = rootView.need(R.id.btnCancel)
    @JvmField val recycler: RecyclerView = rootView.need(R.id.recycler)
    @JvmField val tvEmpty: TextView = rootView.need(R.id.tvEmpty)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = SearchActivityBinding(inflater.inflate(R.layout.activity_search, null, false))
    }
}

/**
 * A missing id throws NullPointerException with the resource name, so a layout lacking any of
 * these views fails when it is inflated.
 */
private fun <T : View> View.need(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
