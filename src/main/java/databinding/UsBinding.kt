/*
 * Inflates the About screen with no parent and finds its toolbar, version text, privacy text and
 * check button in the constructor.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.welbeno.plex.R

// Binding of activity_us (About; UsActivity names it ActivityUsBinding), with the views UsActivity and
// its update handlers (app/about/update) use.
class UsBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val includeToolbar: ToolbarBinding = ToolbarBinding.bind(rootView.need(R.id.includeToolbar))
    @JvmField val tvVersion: TextView = rootView.need(R.id.tvVersion)
    @JvmField val tvPrivacyTerms: TextView = rootView.need(R.id.tvPrivacyTerms)
    /**
     * btnCheck is a TextView. A click listener set through it or through checkForUpdate lands on
     * the same view, and the later one replaces the earlier.
     */
    @JvmField val btnCheck: TextView = rootView.need(R.id.btnCheck)
    /** The update handlers' name for [btnCheck]. */
    @JvmField val checkForUpdate: TextView = btnCheck
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) = UsBinding(inflater.inflate(R.layout.activity_us, null, false))
    }
}

/**
 * Because of !!, a missing id throws a NullPointerException without the resource name.
 */
private fun <T : View> View.need(id: Int): T = findViewById<T>(id)!!
