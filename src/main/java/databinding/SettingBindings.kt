/*
 * Inflates the settings, per-app proxy and network setting screens and the network dialog, finding
 * all views in each constructor, so a missing id throws NullPointerException at inflate time.
 * Several fields are second names for views already found, so code using either name acts on one
 * view; the type aliases likewise let two class names mean one binding. The app row binding holds
 * views its caller passes in and looks nothing up.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ToolbarBinding
import com.welbeno.plex.R

// Bindings of the settings screens (settings, per-app proxy, network dialog and screen). The Java listeners name the
// per-app proxy views as the older version did (proxySwitch, bypassSwitch, searchInput, toggle): the same views.

typealias ActivityAppManagerBinding = AppManagerBinding
/**
 * ItemAppBinding is AppItemBinding, as ActivityAppManagerBinding is AppManagerBinding; each pair
 * is one type, so values pass between the names without conversion.
 */
typealias ItemAppBinding = AppItemBinding

class ActivitySettingBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Every settings row is found here. The switches are typed CompoundButton, so any checkable
     * widget in the layout satisfies the cast.
     */
    @JvmField val includeToolbar: ToolbarBinding = ToolbarBinding.bind(rootView.need(R.id.includeToolbar))
    @JvmField val tvPort: TextView = rootView.need(R.id.tvPort)
    @JvmField val tvNet: TextView = rootView.need(R.id.tvNet)
    @JvmField val tvAppMode: TextView = rootView.need(R.id.tvAppMode)
    @JvmField val switchKeepNotification: CompoundButton = rootView.need(R.id.switchKeepNotification)
    @JvmField val switchSplashAnimator: CompoundButton = rootView.need(R.id.switchSplashAnimator)
    @JvmField val switchConnectionAnimator: CompoundButton = rootView.need(R.id.switchConnectionAnimator)
    @JvmField val switchBandwidth: CompoundButton = rootView.need(R.id.switchBandwidth)
    @JvmField val switchAdBlock: CompoundButton = rootView.need(R.id.switchAdBlock)
    @JvmField val switchMaliciousBlock: CompoundButton = rootView.need(R.id.switchMaliciousBlock)
    /**
     * Each btn field is a clickable row typed as plain View; only its presence is checked.
     */
    @JvmField val btnPort: View = rootView.need(R.id.btnPort)
    @JvmField val btnUs: View = rootView.need(R.id.btnUs)
    @JvmField val btnNet: View = rootView.need(R.id.btnNet)
    @JvmField val btnAppMode: View = rootView.need(R.id.btnAppMode)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            ActivitySettingBinding(inflater.inflate(R.layout.activity_setting, null, false))
    }
}

class AppManagerBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val includeToolbar: ToolbarBinding = ToolbarBinding.bind(rootView.need(R.id.includeToolbar))
    @JvmField val recycler: RecyclerView = rootView.need(R.id.recycler)
    @JvmField val switchEnable: CompoundButton = rootView.need(R.id.switchEnable)
    @JvmField val switchDisallow: CompoundButton = rootView.need(R.id.switchDisallow)
    @JvmField val btnEnable: View = rootView.need(R.id.btnEnable)
    @JvmField val btnDisallow: View = rootView.need(R.id.btnDisallow)
    @JvmField val editText: EditText = rootView.need(R.id.editText)
    @JvmField val progress: View = rootView.need(R.id.progress)
    /**
     * proxySwitch is switchEnable and bypassSwitch is switchDisallow. A CompoundButton keeps one
     * checked-change listener, so a listener set through one name replaces one set through the
     * other.
     */
    @JvmField val proxySwitch: CompoundButton = switchEnable
    @JvmField val bypassSwitch: CompoundButton = switchDisallow
    /**
     * searchInput is editText, so text watchers added through either name are added to the same
     * EditText.
     */
    @JvmField val searchInput: EditText = editText
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            AppManagerBinding(inflater.inflate(R.layout.activity_app_manager, null, false))
    }
}

/** item_app; AppManagerActivity finds the views itself. */
class AppItemBinding(private val rootView: View, @JvmField val ivIcon: ImageView, @JvmField val switchApp: CompoundButton) : ViewBinding {
    /**
     * toggle is switchApp under a second name; the caller passes it in, and it is never looked up
     * here.
     */
    @JvmField val toggle: CompoundButton = switchApp
    override fun getRoot(): View = rootView
}

class ActivityNetworkSettingBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val includeToolbar: ToolbarBinding = ToolbarBinding.bind(rootView.need(R.id.includeToolbar))
    @JvmField val editText: EditText = rootView.need(R.id.editText)
    @JvmField val btnSave: View = rootView.need(R.id.btnSave)
    override fun getRoot(): View = rootView
    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            ActivityNetworkSettingBinding(inflater.inflate(R.layout.activity_network_setting, null, false))
    }
}

class NetworkSettingDialogBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val editText: EditText = rootView.need(R.id.editText)
    @JvmField val btnFirst: TextView = rootView.need(R.id.btnFirst)
    @JvmField val btnSecond: TextView = rootView.need(R.id.btnSecond)
    @JvmField val progress: View = rootView.need(R.id.progress)
    /**
     * urlLayout is the EditText itself, and checkButton and saveButton are btnFirst and btnSecond,
     * all typed as View; callers that need the text must use editText.
     */
    @JvmField val urlLayout: View = editText
    @JvmField val checkButton: View = btnFirst
    @JvmField val saveButton: View = btnSecond
    override fun getRoot(): View = rootView
    companion object {
        /**
         * Takes the caller's parent and attach flag. With attach set to true, inflate returns the
         * parent, which then becomes getRoot.
         */
        @JvmStatic fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            NetworkSettingDialogBinding(inflater.inflate(R.layout.dialog_network_setting, parent, attach))
    }
}

/**
 * A missing id throws NullPointerException naming the resource; a wrong widget type throws
 * ClassCastException when the field is set.
 */
private fun <T : View> View.need(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
