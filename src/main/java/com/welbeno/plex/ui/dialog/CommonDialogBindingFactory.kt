/*
 * Supplies CommonDialog's view inflater as a singleton function object that BaseDialog calls with
 * a LayoutInflater to build DialogCommonBinding.
 */
package com.welbeno.plex.ui.dialog

import android.view.LayoutInflater
import databinding.DialogCommonBinding

object CommonDialogBindingFactory : (LayoutInflater) -> DialogCommonBinding {
    override fun invoke(inflater: LayoutInflater): DialogCommonBinding {
        return DialogCommonBinding.inflate(inflater)
    }
}
