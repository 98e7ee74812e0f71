/*
 * Coroutine body for the download menu entry. It starts observing the fragment's route state
 * through a DownloadUrlHandler, then records a "click_menu_download" event. create copies the
 * fragment into a new instance with a fresh continuation, and invoke runs invokeSuspend once with
 * Unit.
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

public final class DownloadMenuCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainFragment fragment;

    public DownloadMenuCoroutine(MainFragment arg1, Continuation<? super DownloadMenuCoroutine> arg2) {
        super(2, (Continuation) arg2);
        fragment = arg1;
    }

    @Override
    @NotNull
    public final Continuation<Unit> create(@Nullable Object value, @NotNull Continuation<?> arg2) {
        // Only the fragment is captured, so recreating the instance loses nothing.
        DownloadMenuCoroutine continuation = new DownloadMenuCoroutine(fragment, (Continuation) arg2);
        return (Continuation<Unit>) (Continuation) continuation;
    }

    @Override
    @Nullable
    public final Object invoke(Object arg, Object param2) {
        return ((DownloadMenuCoroutine) (Object) create(arg, (Continuation) param2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object arg3) {
        CoroutineUtils.throwOnFailure(arg3);
        MainFragment mainFragment = this.fragment;
        // The same fragment is passed both as the observing owner and into the handler.
        MainFragment.observeRouteState(mainFragment, new DownloadUrlHandler(mainFragment));
        // The event is logged right after the observer is attached. It does not wait for any route
        // state.
        this.fragment.getService().getEventLogger().logEvent(null, "click_menu_download");
        return Unit.INSTANCE;
    }
}
