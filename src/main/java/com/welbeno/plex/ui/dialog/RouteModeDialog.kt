/*
 * Shows the route modes in a bottom sheet and hands the picked one to whoever awaits routeSetting.
 * onCreateView inflates the layout and keeps the binding, which must exist before onViewCreated
 * runs and is dropped in onDestroy. onViewCreated reads the saved mode from the SettingsStore,
 * fills the list and waits for a tap. The tap completes routeSetting and dismisses the sheet.
 */
package com.welbeno.plex.ui.dialog

import app.vpn.RouteModes as AclManager
import app.evtenor.RouteModeAdapter
import app.evtenor.Acl as RouteModeItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import kotlinx.coroutines.CompletableDeferred
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welbeno.plex.R
import com.welbeno.plex.databinding.DialogRouteModeBinding
import org.koin.android.ext.android.inject
import app.settings.SettingsStore

class RouteModeDialog : BottomSheetDialogFragment() {
    /**
     * Picking a mode goes through routeSetting instead of writing to settingsService directly.
     */
    val routeSetting = CompletableDeferred<String>()
    private val settingsService by inject<SettingsStore>()

    private var binding: DialogRouteModeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogRouteModeBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerView.apply {
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }

        val currentMode = settingsService.routeMode
        // The adapter gets the saved mode so the current choice can be marked.
        val adapter = RouteModeAdapter(currentMode) {
            // CompletableDeferred accepts only the first value, so a second tap before the sheet
            // closes changes nothing.
            routeSetting.complete(it)
            dismiss()
        }
        adapter.apply {
            // Entry i of the string array pairs with AclManager.modes[i], so the array must not
            // have more entries than modes, or the lookup throws.
            submitList(
                resources.getStringArray(R.array.setting_route_mode_entry).mapIndexed { index, s ->
                    RouteModeItem(s, AclManager.modes[index])
                }
            )
        }
        binding!!.recyclerView.adapter = adapter
    }

    override fun onDestroy() {
        // Dropped so the fragment does not keep the view tree after it is torn down.
        binding = null
        super.onDestroy()
    }

    /**
     * Once a tap has completed routeSetting, the cancel below has no effect and awaiting callers
     * still get the mode; without a tap they get a CancellationException.
     */
    override fun onDetach() {
        super.onDetach()
        // Cleared when the fragment detaches, so routeSetting keeps no reference to it.
        routeSetting.cancel()
    }
}
