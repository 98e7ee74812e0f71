/*
 * A dialog that can inflate a view binding in onCreate and cancels itself when its context's
 * lifecycle reports ON_DESTROY. It watches that lifecycle only while the dialog is started: it
 * registers in onStart and unregisters in onStop.
 */
package com.evnozo.core.app.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

open class BaseDialog<VB : ViewBinding>(
    context: Context,
    theme: Int,
    private val bindingInflater: ((LayoutInflater) -> VB)?
) : Dialog(context, theme), LifecycleEventObserver {
    /**
     * Assigned only in onCreate, and only when bindingInflater is non-null. Reading bind or
     * binding before that, or with a null inflater, throws UninitializedPropertyAccessException.
     */
    lateinit var bind: VB

    val binding: VB get() = bind

    /**
     * The cast runs at construction, so a context that is not a LifecycleOwner throws
     * ClassCastException before the dialog exists.
     */
    private val lifecycle: Lifecycle = (context as LifecycleOwner).lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (bindingInflater != null) {
            val inflater = layoutInflater
            bind = bindingInflater.invoke(inflater)
            setContentView(bind.root)
        }
    }

    // The dialog goes away together with the owner it was created for.
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            cancel()
        }
    }

    override fun onStart() {
        // Because observation stops in onStop, an owner destroyed while the dialog is stopped does
        // not cancel it.
        lifecycle.addObserver(this)
        super.onStart()
    }

    override fun onStop() {
        lifecycle.removeObserver(this)
        super.onStop()
    }
}
