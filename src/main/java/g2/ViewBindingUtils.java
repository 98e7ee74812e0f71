package g2;

import android.view.View;

/** The view-binding lookup the hand-bound adapters use: the view with [id] in [root], or null. */
public final class ViewBindingUtils {
    private ViewBindingUtils() {}

    public static View findChildViewById(int id, View root) {
        return root.findViewById(id);
    }
}
