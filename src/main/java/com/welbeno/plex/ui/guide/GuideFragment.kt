/*
 * Shows a paged guide that advances itself and lets the user confirm, so that callers suspended in
 * awaitConfirm resume. Pressing confirm calls scope.complete(Unit) at once when the user is logged
 * in; otherwise it opens LoginActivity, and the launcher completes scope only on RESULT_OK. A
 * main-looper GuideHandler moves the pager forward with message 1 every 4 seconds. The page
 * callback drops the pending step while the user drags and re-arms it when the pager is idle.
 * onDestroyView detaches the adapter, removes pending steps and cancels scope.
 */
package com.welbeno.plex.ui.guide

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.core.view.doOnPreDraw
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.welbeno.plex.ui.base.PlexFragment
import com.welbeno.plex.ui.login.LoginActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract
import coroutine.launch.FragmentLaunch
import databinding.FragmentGuideBinding
import deferred.Deferreds
import dispatch.AppDispatchers
import guide.GuidePagerAdapter
import guide.preloader
import app.util.DimensionUtils as Dimens

class GuideFragment : PlexFragment<FragmentGuideBinding>(FragmentGuideBinding::inflate) {

  companion object {
    const val DEFAULT_VALUE = 0
  }

  private val scope = Deferreds.create()
  /**
   * Only RESULT_OK completes scope, so after a cancelled login awaitConfirm keeps waiting and the
   * user can press confirm again.
   */
  private val loginLauncher = registerForActivityResult(StartForResultContract()) {
    if (it.resultCode == Activity.RESULT_OK) {
      scope.complete(Unit)
    }
  }
  /** Waits until the guide is confirmed (logged in). */
  suspend fun awaitConfirm() = scope.await()

  /**
   * Built on the main looper, so handleMessage changes the pager on the UI thread.
   */
  private val autoScrollHandler = GuideHandler(this, Looper.getMainLooper())

  override fun onDestroyView() {
    bind.viewPager.adapter = null
    // Without this, a queued step could reach bind after the view is gone.
    autoScrollHandler.removeMessages(1)
    Deferreds.cancel(scope)
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    bind.viewPager.adapter = GuidePagerAdapter(Glide.with(this))
    FragmentLaunch.debouncedSetOnClickListener(this, bind.btnConfirm) {
      if (component.isLoggedIn()) {
        scope.complete(Unit)
      } else {
        loginLauncher.launch(
          LoginActivity.IntentFactory.createIntent(
            requireContext(),
            true,
          )
        )
      }
    }
    bind.ivIndicator.apply {
      // Each size is given in dp and converted to pixels for this fragment.
      options.indicatorPaddingLeft = Dimens.dpToPx(this@GuideFragment, 8)
      options.indicatorPaddingRight = Dimens.dpToPx(this@GuideFragment, 16)
      options.indicatorSpacing = Dimens.dpToPx(this@GuideFragment, 8)
      options.indicatorRadius = Dimens.dpToPx(this@GuideFragment, 12)
      setupWithViewPager(bind.viewPager)
    }
    // Preloading runs on the IO dispatcher, off the main thread.
    FragmentLaunch.launch(this, AppDispatchers.IO) {
      component.preloader().preload()
    }
    // Auto-scrolling pauses while the user drags and restarts once the pager is idle
    bind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageScrollStateChanged(state: Int) {
        when (state) {
          ViewPager2.SCROLL_STATE_DRAGGING -> {
            autoScrollHandler.removeMessages(1)
          }
          ViewPager2.SCROLL_STATE_IDLE -> {
            // Removing first leaves one pending step, so repeated idle events do not stack timers.
            autoScrollHandler.removeMessages(1)
            autoScrollHandler.sendMessageDelayed(
              autoScrollHandler.obtainMessage(1), 4000L
            )
          }
        }
      }
    })
    // The first step is queued only just before the first draw, once the pager has been laid out.
    bind.root.doOnPreDraw {
      autoScrollHandler.sendMessageDelayed(
        autoScrollHandler.obtainMessage(1), 4000L
      )
    }
  }

  // Advances the pager every 4 seconds until the last page is shown
  private class GuideHandler(
    private val fragment: GuideFragment,
    looper: Looper
  ) : Handler(looper) {
    override fun handleMessage(msg: Message) {
      if (msg.what == 1) {
        val p = fragment.bind.viewPager.currentItem
        val adapter = fragment.bind.viewPager.adapter
        // Stops at the last page. With 3 pages and currentItem 2, 2 + 1 == 3, so it returns
        // without posting again.
        if (adapter?.run { p + 1 == itemCount } == true) return
        fragment.bind.viewPager.setCurrentItem(p + 1, true)
        // Each step posts the next, which forms the 4-second chain.
        sendMessageDelayed(obtainMessage(1), 4000L)
      }
    }
  }
}
