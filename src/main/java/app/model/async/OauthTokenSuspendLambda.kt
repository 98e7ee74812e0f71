package app.model.async

import com.evnozo.core.app.model.OauthModel

/**
 * Returns the repository result unchanged and does no dispatching of its own.
 */
internal suspend fun OauthModel.oauthToken(authCode: String) = loginRepo.loginWithToken(authCode)
