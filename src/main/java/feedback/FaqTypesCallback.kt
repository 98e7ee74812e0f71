/*
 * Wires a FAQ types binder to the activity. The progress bar follows loading, results go to the
 * activity's error handling, and each delivered list replaces the recycler's contents.
 */
package feedback

import android.view.View
import com.evnozo.core.app.model.base.ModelBinder
import com.evnozo.core.repository.entity.FaqType
import com.welbeno.plex.ui.feedback.FaqActivity

/** FaqActivity's binder of the FAQ types (as FaqListLoader is FaqListActivity's): progress, errors, then the list. */
class FaqTypesCallback(private val activity: FaqActivity) : (ModelBinder<List<FaqType>>) -> Unit {
    override fun invoke(binder: ModelBinder<List<FaqType>>) {
        binder.onLoading = { activity.binding.progress.visibility = if (it) View.VISIBLE else View.GONE }
        binder.onResult = { activity.consumeError(it) }
        binder.observe(activity) { types ->
            val adapter = activity.binding.recycler.adapter as FaqActivity.FaqTypeAdapter
            adapter.list.clear()
            adapter.list.addAll(types)
            adapter.notifyDataSetChanged()
        }
    }
}
