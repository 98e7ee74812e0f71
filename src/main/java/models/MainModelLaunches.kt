/*
 * Names the main screen's view models and tasks, and wraps two requests as binder initializers.
 * These are functions that take a ModelBinder and hand it to newBinder on the view model, with the
 * task as the body.
 */
package models

import app.model.async.ProfileViewModel
import app.model.async.UpgradeCheckCoroutine
import app.model.async.UrgentMessageContinuation
import app.model.async.newBinder
import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.UrgentMessage

// The main screen's names for its view models, and its binders' initializers: each runs its body
// on the view model for the binder (newBinder), which is detached when the job ends.

typealias UpgradeModel = app.model.async.ManagerViewModel
typealias FavoriteModel = app.model.async.SettingRepoViewModel
typealias CheckPackageTask = UpgradeCheckCoroutine
typealias FetchProfileTask = UrgentMessageContinuation

/** The start-up update check (the server's answer for this version code). */
class CheckPackageRequest(
    private val model: UpgradeModel,
    private val task: CheckPackageTask
) : (ModelBinder<Any?>) -> Unit {
    override fun invoke(binder: ModelBinder<Any?>) {
        // This task gets the lambda's argument through run, while ProfileRequest calls its task
        // directly as a function.
        model.newBinder(binder) { task.run(it) }
    }
}

/** The urgent notice, when one is switched on and not shown yet. */
class ProfileRequest(
    private val model: ProfileViewModel,
    private val task: FetchProfileTask
) : (ModelBinder<UrgentMessage>) -> Unit {
    override fun invoke(binder: ModelBinder<UrgentMessage>) {
        model.newBinder(binder) { task(it) }
    }
}
