/*
 * Shows the splash logo and reports the end of the splash through splashFinished. When the
 * "animation-args" argument is true, the logo container fades in through a layout animation and
 * scales from 0.8 to 1 over 500 ms, with SplashLogoAnimationListener attached to the set.
 * Otherwise a coroutine waits 300 ms and completes the deferred itself. Destroying the view stops
 * the animator, and destroying the fragment cancels a still pending splashFinished, so anything
 * awaiting it gets a CancellationException.
 */
package com.welbeno.plex.ui.main

import app.main.action.SplashLogoAnimationListener
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LayoutAnimationController
import com.welbeno.plex.databinding.FragmentSplashBinding
import com.welbeno.plex.ui.base.PlexFragment
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlin.coroutines.EmptyCoroutineContext

class SplashFragment : PlexFragment<FragmentSplashBinding>(SplashBindingInflater) {

    // Completed once the splash screen has finished showing
    val splashFinished = CompletableDeferred<Unit>()
    /**
     * Set only on the animated path and kept so onDestroyView can stop it; stays null otherwise.
     */
    private var animatorSet: AnimatorSet? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // No arguments or no such key gives false, which takes the 300 ms delay path.
        val animationArgs = arguments?.getBoolean("animation-args") ?: false

        if (animationArgs) {

            val alphaAnimation = AlphaAnimation(0f, 1f).apply {
                duration = 500
                interpolator = DecelerateInterpolator()
            }

            // With a 0.15 delay, each child of the logo container starts its fade 0.15 × 500 = 75
            // ms after the previous one, in child order.
            binding.linearLogo.layoutAnimation =
                LayoutAnimationController(alphaAnimation, 0.15f)
                    .also { anim ->
                        anim.order = LayoutAnimationController.ORDER_NORMAL
                    }

            val set = AnimatorSet()
            animatorSet = set
            set.apply {
                // Both axes grow from 0.8 to 1 at once, so the logo scales evenly around its
                // pivot.
                playTogether(
                    ObjectAnimator.ofFloat(binding.linearLogo, "scaleX", 0.8f, 1f),
                    ObjectAnimator.ofFloat(binding.linearLogo, "scaleY", 0.8f, 1f)
                )
                duration = 500
                alphaAnimation.interpolator = DecelerateInterpolator()
                addListener(SplashLogoAnimationListener(this@SplashFragment))
                start()
            }

        } else {

            launch(EmptyCoroutineContext) {
                delay(300)
                // Completing an already cancelled deferred returns false and changes nothing.
                splashFinished.complete(Unit)
            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        splashFinished.cancel()
    }

    override fun onDestroyView() {
        // Cancelled before the view goes away so the animators stop touching the binding's views.
        animatorSet?.cancel()
        super.onDestroyView()
    }

    private object SplashBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSplashBinding {
        override fun invoke(layoutInflater: LayoutInflater, root: ViewGroup?, attach: Boolean): FragmentSplashBinding {
            return FragmentSplashBinding.inflate(layoutInflater, root, attach)
        }
    }

}
