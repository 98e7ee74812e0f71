package handler

/** The new-password request's binder set-up (progress, errors, success view). */
typealias ResetPasswordResultHandler = password.ResetPasswordBinderAction
