/*
 * Sets up a single-line marquee once in init. Reporting itself as always focused makes TextView
 * run the scroll, since it scrolls only a focused or selected view, and -1 repeats the scroll
 * without end.
 */
package com.evnozo.core.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

/** A one-line TextView whose text scrolls (marquee) when it is too long, without needing focus. */
class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    override fun isFocused(): Boolean = true
}
