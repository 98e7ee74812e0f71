package app.model.async

import com.evnozo.core.app.model.base.ModelBinder

class LoadPackageDataContinuation(
    private val model: GoogleModel,
) {

    /**
     * Passes the fetchPlayPackage result straight to the binder.
     */
    suspend fun invoke(b: ModelBinder<Any?>) {
        b.dispatch(model.repo.fetchPlayPackage())
    }
}
