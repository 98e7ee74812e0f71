/*
 * Lets the password screens use their own names for the async view models; each alias is the same
 * class, not a wrapper.
 */
package viewmodel

// The names the password screens give the view models of app/model/async.
typealias SetPasswordViewModel = app.model.async.AppRepoHolder
typealias SendEmailAuthCodeModel = app.model.async.AuthCodeModel
typealias SignUpViewModel = app.model.async.AccountRepoViewModel
typealias VerifyViewModel = app.model.async.LoginViewModel
