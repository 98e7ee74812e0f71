/*
 * Opens the desktop download page in a browser: the incoming base URL, a fixed download path with
 * a platform query, and the locale from the fragment's dependency scope are joined into one
 * address.
 */
package app.main.action;

import androidx.fragment.app.FragmentActivity;

import com.welbeno.plex.ui.main.MainFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import commonutil.BrowserUtils;
import hl.StringUtils;
import kotlin.Unit;

public final class DownloadUrlHandler extends Lambda implements Function1 {
    public final MainFragment fragment;

    public DownloadUrlHandler(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String downloadUrl = (String) obj;
        Intrinsics.checkNotNullParameter(downloadUrl, "it");
        // The locale is resolved again on each call, so a language change takes effect on the next
        // click.
        String downloadPage = StringUtils.concat(downloadUrl, "/download?platform=windows&lang=", this.fragment.getDependencyScope().resolveLocale());
        FragmentActivity activity = this.fragment.getActivity();
        // When the fragment is detached, getActivity is null and no browser opens.
        if (activity != null) {
            BrowserUtils.openUrl(activity, downloadPage);
        }
        return Unit.INSTANCE;
    }
}
