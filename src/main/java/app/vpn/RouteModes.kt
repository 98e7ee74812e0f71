/*
 * Holds the route-mode keys as plain lists built once at class load.
 */
package app.vpn

/**
 * The route modes, in the order of R.array.setting_route_mode_entry. "smart" is the default
 * (SettingsStore.getRouteMode). The real list is not in the tree.
 */
object RouteModes {
    /**
     * names is modes minus "all", here ["smart"]; any other mode added to modes appears there too.
     */
    @JvmField
    val modes: List<String> = listOf("smart", "all")

    /** The modes that route by a rule file `<name>.acl`; "all" sends everything through the VPN. */
    @JvmField
    val names: List<String> = modes - "all"
}
