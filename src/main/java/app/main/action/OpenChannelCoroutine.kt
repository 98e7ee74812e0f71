/*
 * Opens the channel picker and waits for its result. If the user picked a channel, it is saved as
 * the current channel, reloaded and connected when needed. The picker starts only while the
 * fragment is added and its activity exists and is not finishing. Otherwise the empty result fails
 * the RESULT_OK check and nothing else runs.
 */
package app.main.action

import android.app.Activity
import app.util.CoroutineUtils
import app.logging.Logger2
import intents.IntentFactory
import app.result.ActivityResult
import app.vpn.ConnectionState
import com.evnozo.core.repository.entity.Channel
import com.welbeno.plex.ui.channel.ChannelsActivity
import com.welbeno.plex.ui.main.MainFragment

suspend fun openChannelCoroutine(context: MainFragment) {
    Logger2.withTag(context.className).info("openChannelPage")

    val activity = context.activity
    val result = if (context.isAdded && activity != null && !activity.isFinishing) {
        val intent = IntentFactory.create(context.requireActivity(), ChannelsActivity::class.java, arrayOf<Pair<String, Any?>>())
        CoroutineUtils.startActivityForResult(context, intent)
    } else ActivityResult.EMPTY

    if (result.resultCode == Activity.RESULT_OK) {
        result.data?.let { intent ->
            val oldId = context.getChannelRepository().currentChannel.tagId

            // 获取切换后的channel
            val channel = intent.getParcelableExtra<Channel>("extra-channel")
            if (channel != null) {
                Logger2.withTag(context.className).info("获取到已选中线路")

                context.component.preferences().setChannelId(channel.tagId)
                // A tag id of zero or below marks a non-fixed line, so the smart channel id
                // carried by the intent is also saved, defaulting to 0 when the extra is absent.
                if (channel.tagId <= 0) {
                    // 非固定线路时保存smart线路id
                    context.component.preferences().setSmartChannelId(intent.getIntExtra("extra-smart-id", 0))
                }
                context.loadCurrentChannel()

                // 相同的线路仅在未连接时才进行连接
                val id = channel.tagId
                // Any channel connects unless it is the same fixed channel as before. For example,
                // with old id 5 and new id 5, it connects only from IDLE or STOPPED, while a new
                // id of 0 always connects.
                if (!(id > 0 && id == oldId)
                ) {
                    context.connectChannel(channel)
                } else {
                    val state = context.component.connection().state
                    if (state == ConnectionState.IDLE || state == ConnectionState.STOPPED) {
                        context.connectChannel(channel)
                    }
                }
            }
        }
    }
}
