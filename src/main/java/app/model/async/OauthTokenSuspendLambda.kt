package app.model.async

import app.model.async.DeviceViewModel as OauthModel

/**
 * Returns the repository result unchanged and does no dispatching of its own.
 */
internal suspend fun OauthModel.oauthToken(authCode: String) = loginRepo.loginWithToken(authCode)

/** The log-in repository, under the name the OAuth bodies use. */
internal val OauthModel.loginRepo get() = repo
