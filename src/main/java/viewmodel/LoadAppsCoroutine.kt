package viewmodel

import app.model.async.AppModel
import app.model.async.AppReloadContinuation
import kotlinx.coroutines.CoroutineScope

/** The per-app proxy screen's load job: the installed apps (cached after the first load), selected first, into `appsLiveData`. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun LoadAppsCoroutine(model: AppModel, completion: Any?): suspend CoroutineScope.() -> Unit = { AppReloadContinuation(model)() }
