/*
 * Shows the image whose URL comes in the "extra-image_url" extra, loaded into the ImageView with
 * Glide. FullscreenController sets the layout flags and cutout mode. setFullscreen(false) runs 300
 * ms after start, and setFullscreen(true) runs on a tap and on back.
 */
package com.welbeno.plex.ui.image

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.welbeno.plex.R
import app.ui.display.FullscreenController

class ImageActivity : AppCompatActivity(R.layout.activity_image) {

  private val viewModel by lazy { FullscreenController(this) }

  companion object {
    const val INITIAL_FLAG = 0
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel.run {
      addSystemUiFlags(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
      enableCutoutMode()
    }

    val imageView = findViewById<ImageView>(R.id.imageView)!!
    // Posted through the view, so the call is delayed until the view's message queue runs it, 300
    // ms later.
    imageView.postDelayed({
      viewModel.setFullscreen(false)
    }, 300)

    Glide.with(this)
      .load(intent.getStringExtra("extra-image_url"))
      .into(imageView)

    imageView.setOnClickListener { viewModel.setFullscreen(true) }
  }

  override fun onBackPressed() {
    // Called before super, so it runs before the activity handles back.
    viewModel.setFullscreen(true)
    super.onBackPressed()
  }
}
