/*
 * Asks Koin for the channel repository on each call and awaits its fetch; preloader() returns this
 * one singleton whatever the receiver.
 */
package guide

import app.config.ConfigProvider
import com.evnozo.core.repository.ChannelRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Loads the server list into the repository's cache while the guide is shown. */
object Preloader : KoinComponent {
    suspend fun preload() {
        get<ChannelRepository>().fetchChannels()
    }
}

fun ConfigProvider.preloader() = Preloader
