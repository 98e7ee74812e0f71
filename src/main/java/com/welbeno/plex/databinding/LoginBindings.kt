/*
 * Inflates the phone-register layout without a parent and finds its toolbar, retry text and input
 * field at construction; any absent view stops construction with an exception.
 */
package com.welbeno.plex.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.welbeno.plex.R

// Binding of the phone-register screen (what view binding would generate), with
// the views its code uses (the web log-in uses ActivityWebBinding of HelpBindings.kt).
class ActivityPhoneRegisterBinding private constructor(private val rootView: View) : ViewBinding {
    @JvmField val toolbar: Toolbar = rootView.need(R.id.toolbar)
    @JvmField val tvRetry: TextView = rootView.need(R.id.tv_retry)
    @JvmField val editText: EditText = rootView.need(R.id.edit_text)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic fun inflate(inflater: LayoutInflater) =
            ActivityPhoneRegisterBinding(inflater.inflate(R.layout.activity_phone_register, null, false))
    }
}

/**
 * Private to this file, so it does not clash with the same-named helpers of the other binding
 * files; the message names the missing id through getResourceName.
 */
private fun <T : View> View.need(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
