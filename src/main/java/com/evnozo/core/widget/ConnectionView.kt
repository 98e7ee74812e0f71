/*
 * Draws the button from fields its animators write: ring opacity, pulse phase, tilt and the
 * connected flag. start reports a running pulse's end and launches the connecting animation in the
 * view's scope. finish marks the result as showing, sets the colour, fades the ring out with the
 * optional shake, and suspends while that set plays. playAnimatorSet keeps one set at a time;
 * detaching cancels the coroutines and that set.
 */
package com.evnozo.core.widget

import android.animation.AnimatorSet
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.widget.helpers.ElasticOutInterpolator
import app.widget.helpers.PlayThenCancelContinuation
import app.widget.helpers.ResetStateAnimatorListener
import app.widget.helpers.ShakeAnimatorUpdater
import app.widget.helpers.ShowStateAnimatorListener
import app.widget.helpers.StartConnectionContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.cos

/**
 * The main screen's connect button: a disc whose ring fades in and pulses while a connect or
 * disconnect runs ([start]), then shows the result (connected: the "on" colour), with a shake when
 * it is enabled ([finish]). [counter] (read as [status]): 0 = idle, 2 = waiting for the result (a
 * finishing animation may run), 1 = the result showing. The animator listener hears true when the
 * ring fades in and false when the result has shown.
 */
class ConnectionView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    @JvmField var counter = 0
    val status: Int get() = counter
    /** Runs the button's animations (widget.ConnectingAnimation ...); cancelled when the view is detached. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    @JvmField var animatorSet: AnimatorSet? = null
    private var listener: (Boolean) -> Any? = {}
    val animatorListener: (Boolean) -> Any? get() = listener
    /** The shake's tilt about the X and Y axes, in degrees (ShakeAnimatorUpdater). */
    @JvmField var tiltX = 0f
    @JvmField var tiltY = 0f
    private var shake = false
    private var connected = false
    /**
     * ring is the ring's opacity from 0 to 1; pulse is the pulse phase from 0 to 1, which widens
     * and fades the outer ring.
     */
    private var ring = 0f
    private var pulse = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Raises ring from 0 to 1 in 300 ms; ShowStateAnimatorListener is added once here, so it hears
     * every run of this animator.
     */
    @JvmField val fadeInAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 300
        addUpdateListener { ring = it.animatedValue as Float; invalidate() }
        addListener(ShowStateAnimatorListener(this@ConnectionView))
    }
    @JvmField val pulseAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { pulse = it.animatedValue as Float; invalidate() }
    }
    /**
     * Holds the values named shakeRotateX (30 to 0) and shakeRotateY (-30 to 0) over 1000 ms;
     * ShakeAnimatorUpdater passes them to the tilt, shaped by ElasticOutInterpolator.
     */
    private val shakeAnimator: ValueAnimator = ValueAnimator.ofPropertyValuesHolder(
        PropertyValuesHolder.ofFloat("shakeRotateX", 30f, 0f),
        PropertyValuesHolder.ofFloat("shakeRotateY", -30f, 0f)
    ).apply {
        duration = 1000
        interpolator = ElasticOutInterpolator()
        addUpdateListener(ShakeAnimatorUpdater(this@ConnectionView))
    }

    fun setShake(enabled: Boolean) {
        shake = enabled
    }

    fun setAnimatorListener(listener: (Boolean) -> Any?) {
        this.listener = listener
    }

    /** The connecting (or disconnecting) ring, until [finish]. */
    fun start() {
        // A pulse already running had reported true: its false comes first, so the listener's count stays even.
        if (counter == 2) animatorListener(false)
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = StartConnectionContinuation(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Ends the ring and shows the result, [disconnected] or connected; the view is idle again once it has shown. */
    suspend fun finish(disconnected: Boolean) {
        // Set before anything else, so status reads 1 for the whole finishing animation.
        counter = 1
        updateAnimations(this, !disconnected)
        val set = AnimatorSet()
        // Starts from the current ring, for example 0.6 after a fade-in cut short, and reaches 0
        // after 300 ms.
        val fadeOut = ValueAnimator.ofFloat(ring, 0f).setDuration(300)
        fadeOut.addUpdateListener { ring = it.animatedValue as Float; invalidate() }
        if (shake) set.playTogether(fadeOut, shakeAnimator) else set.play(fadeOut)
        set.addListener(ResetStateAnimatorListener(this))
        // Waits 1200 ms, longer than the 300 ms fade and the 1000 ms shake, so both reach their
        // end before the set is cancelled.
        suspendCoroutineUninterceptedOrReturn<Any?> { playThenCancel(this, set, 1200, it) }
    }

    /** Cancels the set playing and plays [set]. */
    fun playAnimatorSet(set: AnimatorSet) {
        animatorSet?.cancel()
        animatorSet = set
        set.start()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val r = minOf(width, height) / 2f
        // A tilt about an axis foreshortens the disc across it.
        canvas.save()
        // Width scales by cos(tiltY) and height by cos(tiltX), about the centre; a tilt of 30 or
        // -30 degrees gives about 0.87, and 0 leaves the disc round.
        canvas.scale(cos(Math.toRadians(tiltY.toDouble())).toFloat(), cos(Math.toRadians(tiltX.toDouble())).toFloat(), cx, cy)
        paint.style = Paint.Style.FILL
        // The paint is shared between draws, so setting an opaque colour here also undoes the
        // alpha the ring left on it last time.
        paint.color = if (connected) 0xFF27AE60.toInt() else 0xFF7F8C8D.toInt()
        canvas.drawCircle(cx, cy, r * 0.8f, paint)
        if (ring > 0f) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = r * 0.06f
            paint.color = 0xFF2D9CDB.toInt()
            paint.alpha = (255 * ring.coerceIn(0f, 1f)).toInt()
            canvas.drawCircle(cx, cy, r * 0.86f, paint)
            // The outer ring grows from 0.86 r to 0.98 r and fades as pulse runs from 0 to 1; ring
            // 1 and pulse 0.5 give alpha 127 at 0.92 r.
            paint.alpha = (255 * ring.coerceIn(0f, 1f) * (1f - pulse)).toInt()
            canvas.drawCircle(cx, cy, r * (0.86f + 0.12f * pulse), paint)
        }
        canvas.restore()
    }

    override fun onDetachedFromWindow() {
        // Only the children are cancelled, so the scope stays usable if the view is attached
        // again.
        scope.coroutineContext.cancelChildren()
        animatorSet?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        const val NO_FLAG = 0

        /** Sets the disc's colour to [connected] or not, with the ring and tilt at rest. */
        @JvmStatic
        fun updateAnimations(view: ConnectionView, connected: Boolean) {
            view.connected = connected
            view.pulse = 0f
            view.tiltX = 0f
            view.tiltY = 0f
            view.invalidate()
        }

        /**
         * Plays [set], waits [duration] ms, then cancels it: a suspend function in its compiled
         * form, its frame [PlayThenCancelContinuation] (resumed with the set it keeps).
         */
        @JvmStatic
        fun playThenCancel(view: ConnectionView, set: AnimatorSet?, duration: Long, completion: Continuation<Any?>): Any? {
            // A frame whose label has the sign bit set is this call being resumed: the bit is
            // cleared and that frame goes on. Any other completion gets a new frame wrapping it.
            val frame = if (completion is PlayThenCancelContinuation && completion.label and Int.MIN_VALUE != 0) {
                completion.label -= Int.MIN_VALUE
                completion
            } else PlayThenCancelContinuation(view, completion)
            if (frame.label == 0) {
                frame.animatorSet = set
                view.playAnimatorSet(set!!)
                frame.label = 1
                // If the delay returns without suspending, control falls through to the cancel at
                // once; otherwise the marker goes back to the caller and the frame later re-enters
                // with label 1.
                val waited = (suspend { delay(duration) }).startCoroutineUninterceptedOrReturn(frame)
                if (waited === COROUTINE_SUSPENDED) return waited
            } else {
                @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
                Result<Any?>(frame.result).getOrThrow()
            }
            // Cancels the set kept in the frame rather than view.animatorSet, so a set started
            // meanwhile keeps playing.
            frame.animatorSet?.cancel()
            return Unit
        }
    }
}
