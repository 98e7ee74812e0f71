/*
 * Logs in by handing the field map to loginRepo.loginWithParams.
 */
package app.model.async

import app.model.async.DeviceViewModel as OauthModel

internal suspend fun OauthModel.oauthFields(fields: Map<String, String>) = loginRepo.loginWithParams(fields)
