package extension

import androidx.fragment.app.Fragment
import app.model.async.LoginViewModel
import util.DialogUtils

/** The captcha dialog over this fragment's activity; [block] gets the code typed. */
fun Fragment.performAction(model: LoginViewModel, block: (String) -> Unit) =
    DialogUtils.showCodeDialog(requireActivity(), model, block)
