/*
 * Finds the guide screen's pager, confirm button and indicator right after inflation. Because of
 * !!, a missing id throws a NullPointerException that names no resource.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.welbeno.plex.R
import guide.GuideIndicatorView

// Binding of fragment_guide (what view binding would generate), with the views GuideFragment uses.
class FragmentGuideBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val viewPager: ViewPager2 = rootView.findViewById<ViewPager2>(R.id.viewPager)!!
    @JvmField val btnConfirm: Button = rootView.findViewById<Button>(R.id.btnConfirm)!!
    @JvmField val ivIndicator: GuideIndicatorView = rootView.findViewById<GuideIndicatorView>(R.id.ivIndicator)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The container lets the root's layout_ attributes apply. With attach set to true, inflate
         * returns the container itself, which then becomes getRoot.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentGuideBinding(inflater.inflate(R.layout.fragment_guide, parent, attach))
    }
}
