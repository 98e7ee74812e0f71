package app.model.async

import com.evnozo.core.app.model.base.ModelBinder

/** [load] with source 4 (the stored user, the server's when none is stored), as the checkout screen calls it. */
fun UserViewModel.load(callback: ModelBinder<Any?>.() -> Unit) = load(callback, 4)
