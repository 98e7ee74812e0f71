package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.CaptchaInfo

private suspend fun LoginViewModel.loadImageCode(binder: ModelBinder<CaptchaInfo>) {
    // The result goes to the binder unchanged, whether success or failure.
    val r = repo.fetchCaptcha()
    binder.dispatch(r)
}

/** Loads a captcha image: [block] sets up the binder, which gets the image or the failed result. */
fun LoginViewModel.getImageCode(block: ModelBinder<CaptchaInfo>.() -> Unit) =
    newBinder<CaptchaInfo>({ it.block() }) { loadImageCode(it) }
