/*
 * Shares a text message built from a string resource and the given argument through the system
 * share chooser. It assembles an ACTION_SEND intent by hand and puts the caller's package and
 * activity under both the AndroidX and the older support-library keys, so a receiver using either
 * key set can read them.
 */
package app.main.action;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.welbeno.plex.R;
import com.welbeno.plex.ui.main.MainFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import share.ShareIntentHelper;

public final class ShareContentAction extends Lambda implements Function1 {
    public final MainFragment fragment;

    @Override()
    public final Object invoke(Object obj) {
        String string2 = (String) obj;
        Intrinsics.checkNotNullParameter(string2, "it");
        // The argument fills the share_content resource's placeholder, and that one result becomes
        // both the subject and the body below.
        String string = fragment.getResources().getString(R.string.share_content, string2);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.share_content, it)");
        // requireContext throws if the fragment is not attached, so this must run while it is
        // attached.
        Context context = fragment.requireContext();
        Intent intent = new Intent().setAction("android.intent.action.SEND");
        intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
        intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.getPackageName());
        // 524288 is Android's FLAG_ACTIVITY_NEW_DOCUMENT, which lets the share target open as its
        // own document task.
        intent.addFlags(524288);
        // Look for the hosting activity to record it as the calling activity.
        Activity activity = null;
        // The walk stops at the first context that is not a ContextWrapper. If it finds no
        // Activity, the calling-activity extras are left out.
        for (Context current = context; current instanceof ContextWrapper; current = ((ContextWrapper) current)
                .getBaseContext()) {
            if (current instanceof Activity) {
                activity = (Activity) current;
                break;
            }
        }
        if (activity != null) {
            ComponentName componentName = activity.getComponentName();
            intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
            intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
        }
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", string);
        intent.putExtra("android.intent.extra.TEXT", (CharSequence) string);
        intent.setAction("android.intent.action.SEND");
        // Removing any stream extra and clip data leaves a plain text share with no attached
        // content.
        intent.removeExtra("android.intent.extra.STREAM");
        ShareIntentHelper.removeClipData(intent);
        context.startActivity(Intent.createChooser(intent, "Share Example App"));
        return Unit.INSTANCE;
    }

    public ShareContentAction(MainFragment mainFragment) {
        super(1);
        fragment = mainFragment;
    }
}
