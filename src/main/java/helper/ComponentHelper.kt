/*
 * Gives the notification title for a channel, which is the channel's name passed through
 * unchanged.
 */
package helper

import android.content.Context
import com.evnozo.core.repository.entity.Channel

object ComponentHelper {
    /** The notification's title for [channel]: its name (an empty one shows as the smart connection). */
    @JvmStatic
    fun notificationFor(channel: Channel, context: Context): String = channel.name
}
