/*
 * Converts dp to pixels using the screen density. Every overload and the Int and Fragment
 * extensions below end in the Context version of dp, so rounding is the same everywhere.
 */
package app.util

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment

/**
 * dp to pixels, rounded to the nearest pixel, under the names callers use.
 */
object DimensionUtils {

    /**
     * Adding 0.5 before the truncating toInt rounds to the nearest pixel: 10 dp at density 2.75 is
     * 27.5 + 0.5 = 28.
     */
    @JvmStatic
    fun dp(value: Int, context: Context): Int = (value * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp(value: Int, view: View): Int = dp(value, view.context)

    @JvmStatic
    fun dpToPx(value: Int, context: Context): Int = dp(value, context)

    @JvmStatic
    fun dpToPx(value: Int, view: View): Int = dp(value, view.context)

    /**
     * requireContext throws when the fragment is not attached.
     */
    @JvmStatic
    fun dpToPx(fragment: Fragment, value: Int): Int = dp(value, fragment.requireContext())

    @JvmStatic
    fun dp2px(value: Int, context: Context): Int = dp(value, context)
}

fun Int.dp(context: Context): Int = DimensionUtils.dp(this, context)

fun Fragment.dp(value: Int): Int = DimensionUtils.dp(value, requireContext())

fun Int.dpToPx(view: View): Int = DimensionUtils.dp(this, view)
