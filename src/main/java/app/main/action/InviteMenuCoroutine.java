/*
 * Coroutine body for the invite menu entry. It closes the drawer, opens the share dialog and then
 * logs "click_menu_invite". create and invoke recreate the instance around the captured fragment
 * and run it once with Unit.
 */
package app.main.action;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import com.welbeno.plex.ui.main.MainFragment;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.util.CoroutineUtils;

public final class InviteMenuCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainFragment fragment;

    public InviteMenuCoroutine(MainFragment arg1, Continuation<? super InviteMenuCoroutine> arg2) {
        super(2, (Continuation) arg2);
        fragment = arg1;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> arg2) {
        // Only the fragment is captured, so each recreated instance behaves the same.
        InviteMenuCoroutine continuation = new InviteMenuCoroutine(fragment, (Continuation) arg2);
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    @Nullable
    public final Object invoke(Object arg, Object param2) {
        return ((InviteMenuCoroutine) (Object) create(arg, (Continuation) param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object arg2) {
        CoroutineUtils.throwOnFailure(arg2);
        // The drawer is closed before the share dialog is shown, so the dialog does not open over
        // an open drawer.
        MainFragment.closeDrawer(this.fragment);
        MainFragment mainFragment = this.fragment;
        MainFragment.showShareDialog(mainFragment);

        // The event is logged after the dialog is requested.
        this.fragment.getService().getEventLogger().logEvent(null, "click_menu_invite");
        return Unit.INSTANCE;
    }
}
