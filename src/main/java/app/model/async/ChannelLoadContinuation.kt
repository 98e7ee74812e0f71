package app.model.async

import com.evnozo.core.app.model.base.ModelBinder

private suspend fun RepoViewModel.loadChannel(binder: ModelBinder<Any?>) {
    // The result goes to the binder unchanged, whether success or failure.
    val r = repo.fetchChannels()
    binder.dispatch(r)
}
