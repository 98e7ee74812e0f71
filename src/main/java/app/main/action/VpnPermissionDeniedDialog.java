/*
 * Coroutine body shown when VPN permission is denied. It builds a dialog with a message and one
 * button, and that button's action opens an in-app web page with a permission FAQ. create and
 * invoke rebuild the instance around the captured fragment and run invokeSuspend once with Unit.
 */
package app.main.action;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Pair;
import kotlin.Unit;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.dialog.CommonDialog;
import com.welbeno.plex.ui.main.MainFragment;
import com.welbeno.plex.ui.web.AppWebActivity;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import intents.IntentFactory;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.CoroutineUtils;

public final class VpnPermissionDeniedDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainFragment fragment;

    public VpnPermissionDeniedDialog(MainFragment arg1, Continuation<? super VpnPermissionDeniedDialog> arg2) {
        super(2, (Continuation) arg2);
        fragment = arg1;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> arg2) {
        // Only the fragment is captured, so each launch gets an equivalent instance with its own
        // continuation.
        VpnPermissionDeniedDialog continuation = new VpnPermissionDeniedDialog(fragment, (Continuation) arg2);
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    @Nullable
    public final Object invoke(Object arg, Object param2) {
        return ((VpnPermissionDeniedDialog) (Object) create(arg, (Continuation) param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object arg4) {
        CoroutineUtils.throwOnFailure(arg4);
        // requireContext throws if the fragment is detached, so the dialog is only built while it
        // is attached.
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        CommonDialog dialog = new CommonDialog(context);
        // Only a message is set. The dialog has no title.
        CommonDialog.setMessage(dialog, R.string.vpn_permission_message, "");
        // Single button. No cancel action is added here.
        dialog.setFirstButton(R.string.button_vpn_permission, new OpenPermissionFaqAction(fragment));
        dialog.show();
        return Unit.INSTANCE;
    }

    /**
     * Button handler that opens AppWebActivity at a relative FAQ path.
     */
    public static final class OpenPermissionFaqAction extends Lambda implements Function0 {
        public final MainFragment $fragment;

        public OpenPermissionFaqAction(MainFragment fragment) {
            super(0);
            $fragment = fragment;
        }

        @Override
        public final Object invoke() {
            Fragment fragment = $fragment;
            // The extras tell the web screen to load a relative URL path, not a full URL.
            Pair[] extras = {new Pair<>("extra-type", "type-url-path"),
                    new Pair<>("extra-url-path", "/app/vpn-permission-denied-faq")};
            Activity activity = fragment.getActivity();
            // The web screen starts only if the fragment is added and its host activity exists and
            // is not finishing. Otherwise the tap does nothing.
            if (fragment.isAdded() && activity != null && !activity.isFinishing()) {
                FragmentActivity host = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(host, "requireActivity()");
                fragment.startActivity(IntentFactory.createIntent(host, AppWebActivity.class, extras));
            }
            return Unit.INSTANCE;
        }
    }
}
