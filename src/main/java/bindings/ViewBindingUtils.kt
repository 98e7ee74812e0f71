package bindings

import android.view.View
import androidx.viewbinding.ViewBindings

/** The chat adapter's name for androidx.viewbinding.ViewBindings.findChildViewById (id first). */
object ViewBindingUtils {
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)
}
