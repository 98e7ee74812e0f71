/*
 * Toggles a favourite through the repository under a mutex reached through the FavoriteModel type,
 * dispatches the result to the binder, then may reset the sync flag.
 */
package app.model.async

import app.model.async.SettingRepoViewModel as FavoriteModel
import com.evnozo.core.app.model.base.ModelBinder
import kotlinx.coroutines.sync.withLock

internal suspend fun ModelBinder<Int>.favorite(favoriteModel: FavoriteModel, favoriteId: Int, favorite: Boolean) {
    FavoriteModel.mutex.withLock {
        val result = favoriteModel.repo.toggleFavorite(favoriteId, favorite)
        dispatch(result)
        // Only when code is 0, data is 0 and the flag reads -2 is the flag set to 0.
        if (result.code == 0) {
            if (result.data == 0 && favoriteModel.setting.getSyncFlag() == -2) {
                favoriteModel.setting.setSyncFlag(0)
            }
        }
    }
}

/** Marks channel [tagId] a favourite or not, on the server and in the local list. */
fun FavoriteModel.favorite(tagId: Int, favorite: Boolean, callback: ModelBinder<Int>.() -> Unit) =
    newBinder(callback) { binder -> binder.favorite(this@favorite, tagId, favorite) }
