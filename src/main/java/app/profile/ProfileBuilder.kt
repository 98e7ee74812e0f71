/*
 * Builds the Profile the VPN core starts with by mapping a Channel, its ChannelConfig and
 * SettingsStore values onto the Profile constructor's positional arguments.
 */
package app.profile

import android.content.Context
import app.settings.SettingsStore
import app.vpn.RouteModes
import com.evnozo.core.repository.entity.Channel
import com.evnozo.core.repository.entity.ChannelConfig
import java.io.File

/**
 * The profile the VPN core starts with: the server and its secret from [config], the line's name,
 * and the user's settings (SOCKS port, route mode, ad and malware blocking). A route mode that
 * routes by a rule file names that file (`filesDir/<route>.acl`) in modeConfig.
 */
fun buildProfile(channel: Channel, context: Context, config: ChannelConfig, settings: SettingsStore): Profile {
    val route = settings.routeMode
    // Only a route in RouteModes.names gets a rule-file path; any other route passes an empty
    // string. Whether the file exists is not checked here.
    val acl = if (route in RouteModes.names) File(context.filesDir, "$route.acl").absolutePath else ""
    // Arguments are positional, so their order must match Profile's constructor. The literals
    // false, 0 and false fill slots that this builder never takes from settings.
    return Profile(
        config.id, channel.name, config.server, config.serverPort, config.dnsServer, config.password,
        config.method, config.ipv6, config.timeout, settings.socksPort, route, false, 0, acl,
        settings.adBlock, settings.maliciousBlock, false, config.sessionId, settings.userId.toString(),
    )
}
