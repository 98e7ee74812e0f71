package app.model.async

import com.evnozo.core.app.model.FavoriteModel
import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.sync.withLock

/**
 * Runs under the shared FavoriteModel mutex, so concurrent toggles reach the repository one at a
 * time and never interleave with the sync flag update.
 */
internal suspend fun ModelBinder.favorite(favoriteModel: FavoriteModel, favoriteId: Int, favorite: Boolean) {
    FavoriteModel.mutex.withLock {
        val result = favoriteModel.repo.toggleFavorite(favoriteId, favorite)
        dispatch(result)
        if (result.code == 0) {
            // Sync flag -2 is reset to 0 only on a successful call whose data is 0; any other flag
            // value stays as it is.
            if (result.data == 0 && favoriteModel.setting.getSyncFlag() == -2) {
                favoriteModel.setting.setSyncFlag(0)
            }
        }
    }
}
