/*
 * Draws a row of dots for a ViewPager2's pages and redraws on page changes. The page count is read
 * once, in setupWithViewPager; the current page then comes from the pager callback.
 */
package guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** The guide's page indicator: one dot per page, the current page's dot filled. */
class GuideIndicatorView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    class Options {
        var indicatorPaddingLeft = 0
        var indicatorPaddingRight = 0
        var indicatorSpacing = 0
        var indicatorRadius = 0
    }

    val options = Options()
    private var count = 0
    private var current = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setupWithViewPager(pager: ViewPager2) {
        count = pager.adapter?.itemCount ?: 0
        current = pager.currentItem
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                current = position
                invalidate()
            }
        })
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // indicatorRadius is halved, so it acts as the dot's diameter. Example: padding 8, radius
        // 20 and spacing 6 give r 10 and centres at 18, 44 and 70.
        val r = options.indicatorRadius / 2f
        for (i in 0 until count) {
            paint.alpha = if (i == current) 255 else 90
            paint.color = if (i == current) 0xFFFFFFFF.toInt() else 0x5AFFFFFF
            val cx = options.indicatorPaddingLeft + r + i * (2 * r + options.indicatorSpacing)
            // Dots are centred vertically in the view.
            canvas.drawCircle(cx, height / 2f, r, paint)
        }
    }
}
