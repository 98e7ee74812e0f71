/*
 * Opens the reward rules page in a browser, using a base URL passed in and the locale resolved
 * from the fragment's dependency scope.
 */
package app.main.action;

import androidx.fragment.app.FragmentActivity;

import com.welbeno.plex.ui.main.MainFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import text.StringFormatter;
import commonutil.BrowserUtils;

public final class RewardRulesOpener extends Lambda implements Function1 {
    public final MainFragment fragment;

    @Override()
    public final Object invoke(Object obj) {
        String baseUrl = (String) obj;
        Intrinsics.checkNotNullParameter(baseUrl, "u");
        String rulesFormat = baseUrl + "/app/reward-rules?lang=%s";
        // Fills the single %s with the resolved locale: a base B and a locale en give
        // B/app/reward-rules?lang=en.
        String rulesUrl = StringFormatter.format(new Object[] { fragment.getDependencyScope().resolveLocale() }, 1,
                rulesFormat, "format(this, *args)");
        FragmentActivity activity = fragment.getActivity();
        // getActivity is null once the fragment is detached, and then nothing is opened.
        if (activity != null) {
            BrowserUtils.openUrl(activity, rulesUrl);
        }
        return Unit.INSTANCE;
    }

    public RewardRulesOpener(MainFragment mainFragment) {
        super(1);
        fragment = mainFragment;
    }
}
