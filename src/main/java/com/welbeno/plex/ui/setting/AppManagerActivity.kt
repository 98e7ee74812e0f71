/*
 * Lets the user pick which installed apps the proxy applies to, and toggle the enable and disallow
 * modes stored in services.settings. onCreate restores both switches from settings and hands this
 * activity and its binding to listener classes. It registers the view model's receiver for package
 * add and remove events, seeds viewModel.selectedPackages from the repository and starts loading
 * apps; appsLiveData then fills the adapter. The adapter reads selectedPackages to set each row's
 * check state. On back, persistSettings writes the selection only when modified is true.
 */
package com.welbeno.plex.ui.setting

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import com.welbeno.plex.R
import databinding.ActivityAppManagerBinding
import databinding.ItemAppBinding
import app.ui.display.ViewBindingHolder
import me.zhanghai.android.fastscroll.FastScrollerBuilder
import me.zhanghai.android.fastscroll.PopupTextProvider
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.listeners.AppManagerBypassTipDialogTask
import app.ui.listeners.AppManagerBypassToggleListener
import app.ui.listeners.AppManagerProxyTipDialogTask
import app.ui.listeners.AppManagerProxyToggleListener
import app.ui.listeners.AppManagerSearchWatcher
import app.ui.listeners.KeyboardHideListener
import app.model.async.AppModel
import viewmodel.LoadAppsCoroutine
import app.model.async.AppEntry
import app.model.async.load
import app.model.async.repository

class AppManagerActivity: BaseActivity<ActivityAppManagerBinding>(ActivityAppManagerBinding::inflate) {

    /**
     * Gates persistSettings: while false, going back stores nothing and leaves the result at its
     * default of RESULT_CANCELED.
     */
    @JvmField var modified: Boolean = false

    /** The running app search (AppManagerSearchWatcher starts one per edit). */
    @JvmField var searchJob: kotlinx.coroutines.Job? = null

    /**
     * Does nothing when no search has started; the field keeps the cancelled job.
     */
    fun cancelSearch() {
        searchJob?.cancel()
    }

    /**
     * Resolved through Koin on first access; LazyThreadSafetyMode.NONE adds no locking.
     */
    val viewModel: AppModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<AppModel>() }
    @JvmField val adapter: AppAdapter = AppAdapter()

    /**
     * toSet stores the selection as a set, dropping duplicates. The tracked value joins the two
     * settings, e.g. "true:false" when enabled but not disallowed.
     */
    fun persistSettings() {
        if (modified) {
            viewModel.repository.setProxyApp(viewModel.selectedPackages.toSet())

            setResult(Activity.RESULT_OK)
            analytics.tracker.track("modify_app_mode", "${services.settings.isEnabled}:${services.settings.isDisallowed}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(binding.includeToolbar.toolbar)
        binding.includeToolbar.toolbar.setNavigationOnClickListener { onBackPressed() }

        binding.recycler.adapter = adapter

        val bypass = services.settings.isDisallowed
        val enable = services.settings.isEnabled

        binding.switchEnable.isChecked = enable
        // Disallow shows as checked only while enable is on: enable=false with bypass=true leaves
        // it unchecked.
        binding.switchDisallow.isChecked = enable && bypass

        // Listeners receive the activity and binding so they can reach its state, such as
        // modified, viewModel and adapter.
        binding.btnEnable.setOnClick(AppManagerProxyTipDialogTask(binding, this@AppManagerActivity, null))
        binding.btnDisallow.setOnClick(AppManagerBypassTipDialogTask(binding, this@AppManagerActivity, null))
        binding.switchEnable.setOnCheckedChangeListener(AppManagerProxyToggleListener(this@AppManagerActivity, binding))
        binding.switchDisallow.setOnCheckedChangeListener(AppManagerBypassToggleListener(this@AppManagerActivity, binding))
        binding.editText.addTextChangedListener(AppManagerSearchWatcher(this@AppManagerActivity, binding))

        // Fast scroller for the app list
        val recyclerView = binding.recycler
        // The !! throws at startup if either drawable resource cannot be loaded.
        val fastScrollerNormalDrawable: Drawable = ContextCompat.getDrawable(this@AppManagerActivity, R.drawable.fast_scroll_track)!!
        val fastScrollerActiveDrawable: Drawable = ContextCompat.getDrawable(this@AppManagerActivity, R.drawable.fast_scroll_thumb)!!
        FastScrollerBuilder(recyclerView).setPopupStyle { it.setTextColor(android.graphics.Color.WHITE); it.setBackgroundResource(R.drawable.fast_scroll_thumb) }.setTrackDrawable(fastScrollerNormalDrawable).setThumbDrawable(fastScrollerActiveDrawable).build()

        val decorView = window.decorView
        val rect = Rect()
        // The same Rect is passed once and reused by the listener on every layout pass.
        decorView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardHideListener(decorView, rect, binding))

        // The application must be set first, because registerReceiver is called on it on the next
        // line.
        viewModel.application = application
        viewModel.application.registerReceiver(viewModel.packageReceiver, IntentFilter().also {
            it.addAction(Intent.ACTION_PACKAGE_ADDED)
            it.addAction(Intent.ACTION_PACKAGE_REMOVED)
            it.addDataScheme("package")
        })

        // Seeded before any data arrives, so the first bind already shows the stored choices as
        // checked.
        viewModel.selectedPackages.addAll(viewModel.repository.getProxyApp())
        // Each emission replaces both lists with the same entries. Only visibleApps feeds item
        // count and binding; allApps keeps the full copy.
        viewModel.appsLiveData.observe(this@AppManagerActivity) {
            adapter.visibleApps.clear()
            it.toCollection(adapter.visibleApps)
            adapter.allApps.clear()
            it.toCollection(adapter.allApps)

            // The whole list changed, so a full refresh is used; the spinner is hidden once data
            // has been delivered.
            adapter.notifyDataSetChanged()
            binding.progress.visibility = View.GONE
        }
        viewModel.load()
        viewModel.launch(Dispatchers.IO, block = LoadAppsCoroutine(viewModel, null))
    }

    override fun onBackPressed() {
        // Runs before super, which finishes the activity, so setResult is in place before finish
        // delivers it.
        persistSettings()
        super.onBackPressed()
    }

    /**
     * Inner class, so binding can read viewModel.selectedPackages and pass the outer activity to
     * click handlers.
     */
    inner class AppAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), PopupTextProvider {
        @JvmField val allApps = ArrayList<AppEntry>()
        @JvmField val visibleApps = ArrayList<AppEntry>()

        /**
         * Returns the first character of the label, lowercased: "Maps" gives "m". Labels from
         * extras win over the package manager label, and an empty label gives "".
         */
        override fun getPopupText(view: View, i: Int): String {
            val app = visibleApps[i]
            val label = app.extras.labels.firstOrNull()
                ?: app.info.loadLabel(app.pm)
            return if (label.isNotEmpty()) {
                label.subSequence(0, 1).toString().lowercase(Locale.ROOT)
            } else {
                ""
            }
        }


        /**
         * Full bind: loads label and icon from the package manager, sets the check state, and
         * attaches a new click handler for this entry each time.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holder = holder as ViewBindingHolder<*>
            val appInfo = visibleApps[position]
            with(holder.binding as ItemAppBinding) {
                switchApp.text = appInfo.info.loadLabel(appInfo.pm)
                ivIcon.setImageDrawable(appInfo.info.loadIcon(appInfo.pm))
                switchApp.isChecked = appInfo.info.packageName in viewModel.selectedPackages

                root.setOnClick(ProxyAppToggleCoroutine(this@AppManagerActivity, this, appInfo, this@AppAdapter, null))
            }
        }

        /**
         * Builds ItemAppBinding by hand and throws, naming the resource, if item_app lacks ivIcon
         * or switchApp.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_app, parent, false)
            val iv: ImageView? = view.findViewById<View>(R.id.ivIcon) as ImageView?
            if (iv == null) {
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ivIcon)))
            }
            val switchApp: android.widget.CompoundButton? = view.findViewById<View>(R.id.switchApp) as android.widget.CompoundButton?
            if (switchApp == null) {
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.switchApp)))
            }
            return ViewBindingHolder(
                ItemAppBinding(
                    view,
                    iv,
                    switchApp
                )
            )
        }

        /**
         * A "switch" payload in first place only refreshes the check state and skips reloading
         * label and icon. An empty or other payload goes to super, which runs the full bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
            val holder = holder as ViewBindingHolder<*>
            if (payloads.isEmpty() || payloads[0] != "switch") {
                super.onBindViewHolder(holder, position, payloads)
                return
            }

            val appInfo = visibleApps[position]
            (holder.binding as ItemAppBinding).switchApp.isChecked = appInfo.info.packageName in viewModel.selectedPackages
        }

        override fun getItemCount(): Int {
            return visibleApps.size
        }

        /**
         * The item id is just the position, e.g. row 3 gets id 3.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }

    companion object {
        /**
         * Fixed package names, exposed as a static field for Java callers.
         */
        @JvmField val GOOGLE_APP_PACKAGES = arrayOf(
            "com.google.android.youtube",
            "com.android.vending",
            "com.google.android.apps.photos",
            "com.google.android.apps.docs",
            "com.google.android.apps.docs.editors.docs",
            "com.google.earth",
            "com.google.android.apps.magazines",
            "com.google.android.apps.maps",
            "com.google.android.gm"
        )
    }
}
