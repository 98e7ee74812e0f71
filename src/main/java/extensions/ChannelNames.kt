package extensions

import android.content.Context
import com.evnozo.core.repository.entity.Channel
import com.welbeno.plex.R

/** The line's name on the main screen's card; a tag id of 0 or below is the smart connection. */
fun Channel.displayName(context: Context): String =
    if (tagId <= 0) context.getString(R.string.smart_connection) else name
