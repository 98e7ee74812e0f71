/*
 * Supplies the register screen's base activity with a function that inflates its generated view
 * binding from a LayoutInflater.
 */
package com.welbeno.plex.ui.login

import android.view.LayoutInflater
import com.welbeno.plex.databinding.ActivityPhoneRegisterBinding

object PhoneBindingInflater : (LayoutInflater) -> ActivityPhoneRegisterBinding {
    override fun invoke(p1: LayoutInflater): ActivityPhoneRegisterBinding {
        return ActivityPhoneRegisterBinding.inflate(p1)
    }
}
