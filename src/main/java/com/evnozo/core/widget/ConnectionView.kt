package com.evnozo.core.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/**
 * The main screen's connect button: a disc that pulses while a connect or disconnect runs and then
 * shows the result (connected: filled with the "on" colour). [status] 0 = idle, 2 = waiting for
 * the result (a finishing animation may run). The animator listener hears true when an animation
 * starts from idle and false when it finishes.
 */
class ConnectionView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var status = 0
    /** Runs the button's animations (widget.ConnectingAnimation ...); cancelled when the view is detached. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    var animatorSet: AnimatorSet? = null
    var connected = false
        private set
    private var shake = false
    private var animatorListener: ((Boolean) -> Any?)? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setShake(enabled: Boolean) {
        shake = enabled
    }

    fun setAnimatorListener(listener: (Boolean) -> Any?) {
        animatorListener = listener
    }

    /** The connecting (or disconnecting) pulse, until [finish]. */
    fun start() {
        if (status == 0) animatorListener?.invoke(true)
        status = 2
        animatorSet?.cancel()
        val pulse = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.5f).apply {
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
        val set = AnimatorSet()
        if (shake) {
            val tilt = ObjectAnimator.ofFloat(this, "rotation", -3f, 3f).apply {
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }
            set.playTogether(pulse, tilt)
        } else set.play(pulse)
        animatorSet = set.apply { duration = 600; start() }
    }

    /** Ends the pulse and shows the result: [disconnected] or connected. */
    fun finish(disconnected: Boolean) {
        animatorSet?.cancel()
        animatorSet = null
        alpha = 1f
        rotation = 0f
        connected = !disconnected
        invalidate()
        if (status != 0) {
            status = 0
            animatorListener?.invoke(false)
        }
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = if (connected) 0xFF27AE60.toInt() else 0xFF7F8C8D.toInt()
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, paint)
    }

    override fun onDetachedFromWindow() {
        scope.coroutineContext.cancelChildren()
        animatorSet?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        const val NO_FLAG = 0
    }
}
