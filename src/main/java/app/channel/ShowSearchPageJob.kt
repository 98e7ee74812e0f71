/*
 * Opens the search screen and suspends until it returns. Only an OK result with data reaches
 * onChannelSelected with 0, passing the returned channel, or Channel.EMPTY when the extra is
 * absent.
 */
package app.channel

import android.app.Activity
import app.result.startActivityForResultAwait
import intents.IntentFactory
import com.evnozo.core.repository.entity.Channel
import com.welbeno.plex.ui.channel.ChannelsActivity
import com.welbeno.plex.ui.channel.SearchActivity

suspend fun ShowSearchPageJob(activity:ChannelsActivity) {
    var intent =
        IntentFactory.createIntent(activity, SearchActivity::class.java)
    val result = activity.startActivityForResultAwait(intent)
    if (result.resultCode == Activity.RESULT_OK) {
        val data = result.data
        if (data != null) {
            val channel = data.getParcelableExtra<Channel>("extra-channel")
            activity.onChannelSelected(channel ?: Channel.EMPTY , 0)
        }
    }
}
