/*
 * Gives the web activity's base class a function that inflates its generated view binding.
 */
package com.welbeno.plex.ui.login

import android.view.LayoutInflater
import com.welbeno.plex.databinding.ActivityWebBinding

object WebBindingInflater : (LayoutInflater) -> ActivityWebBinding {
    override fun invoke(p1: LayoutInflater): ActivityWebBinding {
        return ActivityWebBinding.inflate(p1)
    }
}
