package app.model.async

import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.PlayPackageData

class LoadPackageDataContinuation(
    private val model: GoogleModel,
) {

    /**
     * Passes the fetchPlayPackage result straight to the binder.
     */
    suspend fun invoke(b: ModelBinder<PlayPackageData>) {
        b.dispatch(model.repo.fetchPlayPackage())
    }
}

/** The Play subscription screen's products (the packages the server sells through Google Play). */
fun GoogleModel.loadPackageData(callback: ModelBinder<PlayPackageData>.() -> Unit) =
    newBinder(callback, true) { binder -> LoadPackageDataContinuation(this@loadPackageData).invoke(binder) }
