/*
 * Draws a favourite star that switches between two stacked icons and, while animated, a ring of
 * bubbles. setFavorite shows exactly one icon. scale and bubbleLocation are the values an animator
 * drives, and each bubbleLocation write invalidates the view so that dispatchDraw redraws the ring
 * over the children.
 */
package com.welbeno.plex.widget

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.welbeno.plex.R

/**
 * The star of a server-list row: the plain star ([normalIcon]) or the filled one ([favoriteIcon]).
 * Favouriting animates it (app.channel.FavoriteAnimationAction) through the animatable properties
 * [scale] and [bubbleLocation] (small bubbles moving out from the star, up to [bubbleDistance]).
 */
class FavoriteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField val normalIcon = ImageView(context).apply { setImageResource(R.drawable.ic_channel_favorite_normal) }
    @JvmField val favoriteIcon = ImageView(context).apply { setImageResource(R.drawable.ic_channel_favorite_checked) }

    /** The star that fades out while the filled one comes in. */
    @JvmField val mirrorView: View = normalIcon
    @JvmField val iconView: View = favoriteIcon

    @JvmField var animatorSet = AnimatorSet()
    /**
     * Ten density-independent pixels converted to pixels, for example 30 at density 3;
     * bubbleLocation is measured in the same unit.
     */
    @JvmField val bubbleDistance = 10 * resources.displayMetrics.density

    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.main_favorite) }

    /**
     * The getter reads scaleX only, which matches scaleY as long as scale is the only writer.
     */
    var scale: Float
        get() = scaleX
        set(value) {
            scaleX = value
            scaleY = value
        }

    var bubbleLocation = 0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        val size = (16 * resources.displayMetrics.density).toInt()
        addView(normalIcon, LayoutParams(size, size, Gravity.CENTER))
        addView(favoriteIcon, LayoutParams(size, size, Gravity.CENTER))
        // Clears the will-not-draw flag that ViewGroups start with.
        setWillNotDraw(false)
        setFavorite(false)
    }

    fun setFavorite(favorite: Boolean) {
        favoriteIcon.visibility = if (favorite) View.VISIBLE else View.GONE
        normalIcon.visibility = if (favorite) View.GONE else View.VISIBLE
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Bubbles show only strictly between 0 and bubbleDistance, so an animation that ends at
        // either bound leaves none on screen.
        if (bubbleLocation <= 0f || bubbleLocation >= bubbleDistance) return
        // Six bubbles on a circle that grows with bubbleLocation, shrinking as they go out.
        val radius = 2 * resources.displayMetrics.density * (1 - bubbleLocation / bubbleDistance)
        for (i in 0 until 6) {
            val angle = Math.toRadians(60.0 * i)
            // Each bubble sits bubbleLocation pixels from the view's centre, at 0°, 60°, … 300°.
            canvas.drawCircle(width / 2f + (bubbleLocation * Math.cos(angle)).toFloat(),
                height / 2f + (bubbleLocation * Math.sin(angle)).toFloat(), radius, bubblePaint)
        }
    }
}
