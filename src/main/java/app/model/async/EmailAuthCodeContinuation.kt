/*
 * Checks an email and auth code through the model's repo and returns the repo's result unchanged.
 */
package app.model.async

class EmailAuthCodeContinuation(
    private val model: AuthCodeModel,
    private val email: String,
    private val authCode: String,
) {
    suspend operator fun invoke() = model.repo.checkAuthCode(email, authCode)
}
