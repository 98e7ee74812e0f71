/*
 * Loads the Stripe key. It fetches the data from the repository, passes it through
 * StripeKeyFormatter, parses the result as StripeKey JSON with Moshi and hands it to the binder.
 * Any failure along that path is reported as code -3.
 */
package app.model.coroutine

import app.logging.Logger2
import app.vpn.StripeKeyFormatter
import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.StripeKey
import com.evnozo.core.repository.common.Resource

internal class StripeKeyLambda(
    private val model: PlanJsonContext
) {

    suspend operator fun invoke(binder: ModelBinder<StripeKey>) {
        val keyResult = model.repo.fetchRechargeUrl()

        if (keyResult.code == 0) {
            // Null data at the !!, an exception from formatting or parsing, or one thrown by
            // notifySuccess is caught here and turned into code -3.
            val error =
                runCatching {
                    val stripe = keyResult.data!!
                    val unsplash = StripeKeyFormatter.format(stripe)

                    Logger2.withTag("StripeModel").i("Stripe Key loaded")

                    val key = model.json.moshi.adapter(StripeKey::class.java).fromJson(unsplash)

                    binder.notifySuccess(key)
                }.exceptionOrNull()

            // 解析失败时返回错误
            if (error != null) {
                Logger2.withTag("StripeModel").e("getStripeKey $error")
                binder.notifyResult(Resource(-3))
            }
        } else {
            // A failed fetch is passed on with its data set to null.
            binder.notifyResult(keyResult.withData(null))
        }
    }

}
