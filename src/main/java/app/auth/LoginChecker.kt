/*
 * Static entry point that hands the action straight to the host's mustLogin; no check runs here.
 */
package app.auth

import app.ui.base.PlexWrapper

/** The log-in gate of the main screen's routes: [PlexWrapper.mustLogin] (log in first, then run the action). */
class LoginChecker {
    companion object {
        fun mustLogin(host: PlexWrapper, action: () -> Unit) = host.mustLogin(action)
    }
}
