/*
 * Wires up the update check on an activity's model binder: loading changes the button label,
 * results go to the activity, and emitted upgrade info is handled.
 */
package app.about.update;

import com.evnozo.core.app.model.base.ModelBinder;
import com.welbeno.plex.ui.about.UsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CheckForUpdateConfigurer extends Lambda implements Function1 {
    public final UsActivity activity;

    public CheckForUpdateConfigurer(UsActivity usActivity) {
        super(1);
        this.activity = usActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        ModelBinder binder = (ModelBinder) obj;

        // The loading callback receives a Boolean telling whether a check is running.
        binder.onLoading = new UpdateButtonTextSetter(this.activity);
        binder.onResult = new ConsumeErrorReference(this.activity);

        // Registered last, so the loading and result callbacks are already in place when
        // observation begins.
        binder.observe(this.activity, new UpgradeInfoHandler(this.activity));

        return Unit.INSTANCE;
    }
}
