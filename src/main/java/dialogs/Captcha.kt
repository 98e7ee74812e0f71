package dialogs

import androidx.fragment.app.Fragment
import app.model.async.LoginViewModel
import util.DialogUtils

/** The captcha dialog ([DialogUtils.showCodeDialog]) over this fragment's activity; [block] gets the code typed. */
fun Fragment.requestVerification(model: LoginViewModel, block: (String) -> Unit) =
    DialogUtils.showCodeDialog(requireActivity(), model, block)
