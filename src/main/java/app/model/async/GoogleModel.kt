/*
 * Checks a Play purchase token with the server; on success it publishes the returned user as an
 * "update" UserEvent, and every result goes back to the caller unchanged.
 */
package app.model.async

import app.logging.Logger2
import viewmodel.BaseViewModel
import event.EventPublisherHolder
import event.UserEvent
import com.evnozo.core.repository.PlayStoreRepository
import com.evnozo.core.repository.common.Resource
import com.evnozo.core.repository.entity.UserInfo

class GoogleModel(
    val repo: PlayStoreRepository
) : BaseViewModel() {

    suspend fun verifySubscription(
        skuId: String,
        pToken: String
    ): Resource<UserInfo> {
        val r = repo.signInWithPlay(skuId, pToken)
        if (r.isSuccess) {

            // The force-unwrap means a success result without user data throws before anything is
            // posted.
            EventPublisherHolder.getPublisher().post(
                UserEvent(
                    "update",
                    r.data!!
                )
            )
        } else if (r.code == 178) {
            Logger2.withTag("GoogleModel").info("订单已消费")
        }
        return r
    }

}
