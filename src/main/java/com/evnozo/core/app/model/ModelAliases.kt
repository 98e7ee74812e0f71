package com.evnozo.core.app.model

/** The code-checking view model under the name its bodies import. */
typealias VerifyAuthCodeModel = app.model.async.AccountRepoViewModel
