/*
 * Loads one page of feedback chats for the sync model and reports a paging state together with the
 * page's items through a ModelBinder. The first successful load while the active flag is set also
 * reloads the current user and posts an "update" UserEvent, clearing the flag so this happens
 * once. The field retries holds the last page loaded, so each later non-first call asks for the
 * page after it.
 */
package app.model.async

import app.model.async.SettingSyncViewModel as ChatModel
import app.model.async.SettingSyncViewModel.SyncState
import com.evnozo.core.repository.entity.FeedbackChat as FeedBackAnswerResponse
import com.evnozo.core.app.model.base.ModelBinder
import event.EventPublisherHolder
import event.UserEvent
import com.evnozo.core.repository.entity.UserInfo

typealias AppConfigPair = Pair<SyncState, List<FeedBackAnswerResponse>>

/** The pending user reload after the first page: the model's `active` flag, set when it is built. */
private var ChatModel.forceUpdate: Boolean
    get() = active
    set(value) { active = value }

fun ChatModel.getChat(isFirst: Boolean, callback: ((ModelBinder<AppConfigPair>) -> Unit)?) =
    newBinder(callback) { binder ->
        val page = if (isFirst) {
            1
        } else {
            // For example, after page 3 has loaded, retries is 3 and this call asks for page 4.
            retries + 1
        }
        val result = repo.fetchFeedbackChats(page = page)
        if (result.status == 0) {
            if (forceUpdate) {
                forceUpdate = false
                val userInfo = userRepo.fetchUserById(userId = setting.userId)
                if (userInfo.status == 0) {
                    val entity = userInfo.data as UserInfo
                    EventPublisherHolder.publisher.post(
                        UserEvent(
                            "update",
                            entity
                        )
                    )
                }
            }
            // This is only updated on success, so a failed page is requested again on the next
            // call.
            retries = page
            val output = result.data as List<FeedBackAnswerResponse>
            val state = if (output.isEmpty()) {
                // An empty first page means there are no chats at all, while an empty later page
                // means the end was reached.
                if (retries == 1) {
                    SyncState.EMPTY
                } else {
                    SyncState.COMPLETED
                }
            } else {
                // Page 10 is reported as COMPLETED even when it has items.
                if (retries == 10) {
                    SyncState.COMPLETED
                } else {
                    SyncState.SUCCEED
                }
            }
            binder.notifySuccess(state to output)
        } else {
            // On failure the result is forwarded with its data cleared.
            binder.notifyResult(result.withData(null))
        }
    }
