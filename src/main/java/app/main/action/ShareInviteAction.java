/*
 * Shares an invite through the system share sheet. Given a base URL, it fills the invite_content
 * string with the captured invite code and a link built from the URL and that code. It then sends
 * this text as plain text in an ACTION_SEND intent, wrapped in a chooser. Nothing happens when the
 * fragment has no activity.
 */
package app.main.action;

import android.content.Context;
import android.content.Intent;

import com.welbeno.plex.R;
import com.welbeno.plex.ui.main.MainFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import hl.StringUtils;
import kotlin.Unit;

public final class ShareInviteAction extends Lambda implements Function1 {
    /**
     * The code is captured at construction and reused both in the message and in the link's query.
     */
    public final String $inviteCode;
    public final MainFragment fragment;

    public ShareInviteAction(MainFragment mainFragment, String str) {
        super(1);
        this.fragment = mainFragment;
        this.$inviteCode = str;
    }

    @Override
    public final Object invoke(Object obj) {
        String url = (String) obj;
        Intrinsics.checkNotNullParameter(url, "u");
        // The activity serves as the Context for resources and for starting the chooser; if it is
        // null, the share is skipped.
        Context activity = this.fragment.getActivity();
        if (activity != null) {
            String code = this.$inviteCode;
            Intrinsics.checkNotNullParameter(code, "code");
            // Example: URL U and code C fill the string with C and the link U?invite_code=C.
            String string = activity.getResources().getString(R.string.invite_content, code, StringUtils.concat(url, "?invite_code=", code));
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026\"$url?invite_code=$code\")");
            // The subject comes from title_share and the body is the formatted text; the type
            // text/plain limits the targets to apps that take plain text.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.title_share));
            intent.putExtra("android.intent.extra.TEXT", string);
            // A chooser with the invite_way title is shown instead of sending the intent directly,
            // so the user picks the app.
            Intent createChooser = Intent.createChooser(intent, activity.getResources().getString(R.string.invite_way));
            Intrinsics.checkNotNullExpressionValue(createChooser, "createChooser(intent, re\u2026ing(R.string.invite_way))");
            activity.startActivity(createChooser);
        }
        return Unit.INSTANCE;
    }
}
