/*
 * Builds the launch flow's bindings: the activity's frame, the splash logo and the main screen's
 * drawer. Each constructor finds every view up front through need, so a screen gets either a
 * complete binding or an exception naming the first missing id. The activity and main-screen
 * bindings cast the inflated root to its container type. Their getRoot then returns the root with
 * that narrower type.
 */
package com.welbeno.plex.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewbinding.ViewBinding
import com.evnozo.core.widget.ConnectionView
import com.welbeno.plex.R

// Bindings of the launch flow's layouts (what view binding would generate), with the views the
// code looks up. FragmentMainBinding's favoriteIcon and routeModeText are the names app/main uses.

class ActivityMainBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    /**
     * The container is the root itself, not a child found by id, so adding a view to container
     * adds it to the root.
     */
    @JvmField val container: FrameLayout = rootView

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * With no parent the root's layout_ attributes are not applied, and the cast throws a
         * ClassCastException if the layout's root is not a FrameLayout.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false) as FrameLayout)
    }
}

class FragmentSplashBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val linearLogo: LinearLayout = rootView.need(R.id.linearLogo)
    @JvmField val ivLogo: ImageView = rootView.need(R.id.ivLogo)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The binding's root is what inflate returns: the new layout when attach is false, but
         * parent itself when attach is true, so the lookups then search parent's whole tree.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentSplashBinding(inflater.inflate(R.layout.fragment_splash, parent, attach))
    }
}

class FragmentMainBinding private constructor(private val rootView: DrawerLayout) : ViewBinding {
    @JvmField val drawerLayout: DrawerLayout = rootView
    @JvmField val btnConnection: ConnectionView = rootView.need(R.id.btnConnection)
    @JvmField val toolbar: Toolbar = rootView.need(R.id.toolbar)
    @JvmField val menuLayout: ViewGroup = rootView.need(R.id.menuLayout)
    @JvmField val mainMark: View = rootView.need(R.id.mainMark)
    @JvmField val feedbackMark: View = rootView.need(R.id.feedbackMark)
    @JvmField val ivBackground: View = rootView.need(R.id.ivBackground)
    @JvmField val btnRoute: View = rootView.need(R.id.btnRoute)
    @JvmField val btnChannel: View = rootView.need(R.id.btnChannel)
    @JvmField val btnFavorite: View = rootView.need(R.id.btnFavorite)
    @JvmField val linearNavigationBottom: View = rootView.need(R.id.linearNavigationBottom)
    @JvmField val ivNavigationClose: ImageView = rootView.need(R.id.ivNavigationClose)
    @JvmField val ivChannelAvailable: ImageView = rootView.need(R.id.ivChannelAvailable)
    @JvmField val ivChannelIcon: ImageView = rootView.need(R.id.ivChannelIcon)
    @JvmField val ivFavorite: ImageView = rootView.need(R.id.ivFavorite)
    @JvmField val tvNavigationLogin: TextView = rootView.need(R.id.tvNavigationLogin)
    @JvmField val tvNavigationAccount: TextView = rootView.need(R.id.tvNavigationAccount)
    @JvmField val tvNavigationInvite: TextView = rootView.need(R.id.tvNavigationInvite)
    @JvmField val tvNavigationDownload: TextView = rootView.need(R.id.tvNavigationDownload)
    @JvmField val tvNavigationGrade: TextView = rootView.need(R.id.tvNavigationGrade)
    @JvmField val tvNavigationFeedback: TextView = rootView.need(R.id.tvNavigationFeedback)
    @JvmField val tvNavigationSetting: TextView = rootView.need(R.id.tvNavigationSetting)
    @JvmField val tvDeviceCount: TextView = rootView.need(R.id.tvDeviceCount)
    @JvmField val tvExpireDate: TextView = rootView.need(R.id.tvExpireDate)
    @JvmField val tvVersion: TextView = rootView.need(R.id.tvVersion)
    @JvmField val tvRouteMode: TextView = rootView.need(R.id.tvRouteMode)
    @JvmField val tvExpireTips: TextView = rootView.need(R.id.tvExpireTips)
    @JvmField val tvChannelPing: TextView = rootView.need(R.id.tvChannelPing)
    @JvmField val tvChannelName: TextView = rootView.need(R.id.tvChannelName)
    @JvmField val tvConnection: TextView = rootView.need(R.id.tvConnection)

    /**
     * Aliases, not second lookups: favoriteIcon is the ivFavorite object and routeModeText is the
     * tvRouteMode object, so a change through either name shows on the same view.
     */
    @JvmField val favoriteIcon: ImageView = ivFavorite
    @JvmField val routeModeText: TextView = tvRouteMode

    override fun getRoot(): DrawerLayout = rootView

    companion object {
        /**
         * The cast needs the value inflate returns to be a DrawerLayout; as in
         * FragmentSplashBinding, attach true makes that value parent rather than the new layout.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentMainBinding(inflater.inflate(R.layout.fragment_main, parent, attach) as DrawerLayout)
    }
}

/**
 * findViewById searches the root and all its descendants, so a view inside an include or inside
 * the drawer's menu is found as long as it carries the id.
 */
private fun <T : View> View.need(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
