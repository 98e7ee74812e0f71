/*
 * Resolves the user's selected line from the saved tag id through the core repository and
 * remembers the last line loaded. selectedChannel only reads, while loadCurrent also stores the
 * result, so currentChannel stays the tag-0 placeholder until loadCurrent runs.
 */
package app.model.async

import app.config.ConfigProvider
import com.evnozo.core.repository.entity.Channel

/**
 * The line the user has selected (SettingsStore.currentChannelTagId), read from the core
 * repository's cache. A tag id of 0 or below selects the smart connection.
 */
class ChannelRepository(
    private val config: ConfigProvider,
    private val channels: com.evnozo.core.repository.ChannelRepository,
) {
    /** The line last loaded by [loadCurrent] (the smart one until then). */
    var currentChannel: Channel = Channel(tagId = 0)

    /** Loads the selected line and keeps it as [currentChannel]. */
    suspend fun loadCurrent(): Channel = selectedChannel().also { currentChannel = it }

    /** The selected line; one not cached yet is known by its tag id only, the smart one by the cached smart line. */
    suspend fun selectedChannel(): Channel {
        val tagId = config.routeRules.currentChannelTagId
        return if (tagId > 0) {
            channels.fetchChannel(tagId).data ?: Channel(tagId = tagId)
        } else {
            // Without cached data the nonpositive tag id is kept, e.g. a saved -1 gives
            // Channel(tagId = -1).
            channels.loadSmartChannel().data ?: Channel(tagId = tagId)
        }
    }
}
