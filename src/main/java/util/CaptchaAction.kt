package util

import androidx.fragment.app.Fragment
import app.model.async.LoginViewModel

/** The captcha dialog over this fragment's activity; [block] gets the code typed. */
fun Fragment.bindAction(model: LoginViewModel, block: (String) -> Unit) =
    DialogUtils.showCodeDialog(requireActivity(), model, block)
