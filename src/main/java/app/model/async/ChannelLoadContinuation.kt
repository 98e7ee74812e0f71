package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.Channel

private suspend fun RepoViewModel.loadChannel(binder: ModelBinder<List<Channel>>) {
    // The result goes to the binder unchanged, whether success or failure.
    val r = repo.fetchChannels()
    binder.dispatch(r)
}

/** The search screen's list: every channel (the channels the repository keeps). */
fun RepoViewModel.loadChannel(callback: ModelBinder<List<Channel>>.() -> Unit) =
    newBinder(callback) { binder -> loadChannel(binder) }
