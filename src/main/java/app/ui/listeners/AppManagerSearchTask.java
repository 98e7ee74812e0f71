/*
 * Filters the app manager's list as a one-step suspend lambda: the typed text is normalised, the
 * adapter's visible list is rebuilt from its full list, and the adapter is told to redraw. Nothing
 * in it suspends, so invoking it runs the whole filter at once and returns Unit.
 */
package app.ui.listeners;

import android.text.Editable;
import app.model.async.AppModel;
import com.welbeno.plex.ui.setting.AppManagerActivity;
import databinding.AppManagerBinding;
import java.util.Locale;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The per-app proxy search: shows the loaded apps whose label or package name holds the typed text
 * (all of them for an empty text).
 */
public final class AppManagerSearchTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppManagerActivity activity;
    public final Editable editable;
    public final AppManagerBinding binding;

    public AppManagerSearchTask(AppManagerActivity activity, Editable editable, AppManagerBinding binding, Continuation<? super AppManagerSearchTask> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
        this.editable = editable;
        this.binding = binding;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The copy shares the activity, the text and the binding, so every run filters against the
        // current content of the same Editable.
        return (Continuation<Unit>) (Continuation) new AppManagerSearchTask(activity, editable, binding, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((AppManagerSearchTask) (Object) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.ResultKt.throwOnFailure(value);
        // Trimming and lowering with Locale.ROOT make an input of "  Mail " match both mail and
        // MAIL, whatever the device language.
        String text = editable == null ? "" : editable.toString().trim().toLowerCase(Locale.ROOT);
        AppManagerActivity.AppAdapter adapter = activity.adapter;
        // The visible list is cleared and refilled in place, in the full list's order, before one
        // notifyDataSetChanged redraws all rows.
        adapter.visibleApps.clear();
        for (AppModel.AppItem app : adapter.allApps) {
            if (app.label.getText().toLowerCase(Locale.ROOT).contains(text)
                    || app.appInfo.packageName.toLowerCase(Locale.ROOT).contains(text)) {
                adapter.visibleApps.add(app);
            }
        }
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
