/*
 * Lets the user pick a route mode in a dialog and records that choice in a modify_route trace.
 * When the pick differs from the saved mode, it updates the main screen's label, stores the mode
 * and restarts a connected VPN. The label text is the setting's title plus the entry at the mode's
 * index, e.g. the second mode in RouteModes.modes shows the second entry of
 * setting_route_mode_entry.
 */
package app.main.action

import app.vpn.RouteModes
import com.welbeno.plex.R
import com.welbeno.plex.ui.dialog.RouteModeDialog
import com.welbeno.plex.ui.main.MainFragment

/**
 * Suspends until the picker dialog sends a route on routeSetting, so the trace spans the whole
 * user choice.
 */
suspend fun routeModeCoroutine(context: MainFragment) {
    context.service.analytics().startTrace(null, "modify_route")

    val dialog = RouteModeDialog()
    dialog.show(context.childFragmentManager, "RouteModeDialog")

    val result = dialog.routeSetting.await()
    context.service.analytics().stopTrace("modify_route", result)

    val prev = context.component.preferences().getRouteMode()

    // An unchanged pick skips the label, the save and the reconnect, so only the trace records it.
    if (result != prev) {
        // Relies on the entry array having the same order as RouteModes.modes; a result missing
        // from modes gives index -1 and throws.
        val value = context.resources.getStringArray(R.array.setting_route_mode_entry)[RouteModes.modes.indexOf(result)]
        val text = context.getString(R.string.setting_route_mode) + ": " + value
        context.binding.routeModeText.text = text
        // 保存路由模式配置
        context.component.preferences().setRouteMode(result)
        // 如果vpn已连接，重新连接以应用新的路由模式
        if (context.component.connection().state.isConnected) {
            // Only a connected VPN is restarted; when idle the saved mode applies on the next
            // connect.
            context.startVpn(true)
        }
    }
}
