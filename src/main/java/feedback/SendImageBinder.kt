package feedback

import androidx.lifecycle.LifecycleOwner
import app.model.async.RepoHolderB
import app.model.async.sendImage
import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.common.Resource
import com.evnozo.core.repository.entity.FeedbackChat

// The binder words sendImage (SendImageContinuation.kt) sets up its upload with.

/** Uploads and posts the image at [path] through the screen's lazy view model. */
fun Lazy<RepoHolderB>.sendImage(path: String, setup: ModelBinder<FeedbackChat>.() -> Unit) = value.sendImage(path, setup)

/** Runs when the job ends, whether it succeeded or failed. */
var ModelBinder<*>.onFinish: (() -> Unit)?
    get() = null
    set(block) { onLoading = { loading -> if (!loading) block?.invoke() } }

/** Runs with the failed result. */
var <R> ModelBinder<R>.onError: ((Resource<R>) -> Unit)?
    get() = onResult
    set(block) { onResult = block }

/** Starts the job while [owner] lives; [block] gets the result on success. */
fun <R> ModelBinder<R>.onSuccess(owner: LifecycleOwner, block: (R) -> Unit) = observe(owner, block)
