/*
 * Configures a version check against a candidate server URL from the network setting activity, and
 * saves the URL only if the check succeeds. Called with a ModelBinder, it installs three
 * callbacks. onResult maps failure codes to messages, and onLoading drives the activity's progress
 * dialog. The observer passed to observe receives an UpgradeInfo; it writes the URL into the route
 * rules through the repository's runLocked, shows a saved message and finishes the activity. A
 * failure leaves the route rules untouched and the activity open.
 */
package app.ui.listeners;

import com.evnozo.core.app.model.base.ModelBinder;
import com.evnozo.core.repository.DomainProvider;
import com.evnozo.core.repository.entity.UpgradeInfo;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.setting.NetworkSettingActivity;

import com.evnozo.core.repository.common.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import util.DialogUtils;

public final class NetworkSettingCheckVersionAction extends Lambda implements Function1 {
    public final NetworkSettingActivity activity;

    /**
     * The URL being checked. It is written to the route rules only from the success observer.
     */
    public final String serverUrl;

    public NetworkSettingCheckVersionAction(final NetworkSettingActivity activity, final String serverUrl) {
        super(1);
        this.activity = activity;
        this.serverUrl = serverUrl;
    }

    @Override
    public final Object invoke(Object o) {
        // Unchecked cast: any argument that is not a ModelBinder throws ClassCastException.
        ModelBinder binder = (ModelBinder) o;
        Intrinsics.checkNotNullParameter(binder, "$this$checkVersion");
        binder.onResult = (Function1) (new Function1() {
            // Example: code -3 shows the unknown network alert, -1 shows nothing, and any other
            // code, for instance -2 or 0, shows the invalid URL message.
            public final void invoke(Resource it) {
                Intrinsics.checkNotNullParameter(it, "it");
                NetworkSettingActivity target;
                int messageId;
                int code = it.code;
                // -1 shows nothing, every other failure means the url was not accepted
                if (code == -3) {
                    target = NetworkSettingCheckVersionAction.this.activity;
                    messageId = R.string.alert_unknown_net;
                    DialogUtils.showMessage(messageId, target);
                } else if (code != -1) {
                    target = NetworkSettingCheckVersionAction.this.activity;
                    messageId = R.string.invalid_alternative_server_url_info;
                    DialogUtils.showMessage(messageId, target);
                }

            }

            // Bridge from the untyped Function1 call to the typed method above; it always returns
            // Unit.
            public Object invoke(Object value) {
                this.invoke((Resource) value);
                return Unit.INSTANCE;
            }
        });
        binder.onLoading = (Function1)(new Function1() {
            // Passes the flag straight through, so the progress dialog follows each loading report
            // from the binder.
            public final void invoke(boolean it) {
                NetworkSettingCheckVersionAction.this.activity.getProgressDialog().setLoading(it);
            }

            public Object invoke(Object value) {
                this.invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }
        });
        binder.observe(this.activity, (Function1)(new Function1() {
            public final void invoke(UpgradeInfo it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Hides the progress dialog first, before saving, showing the message and
                // finishing, whatever onLoading does afterwards.
                NetworkSettingCheckVersionAction.this.activity.getProgressDialog().setLoading(false);
                ((DomainProvider) NetworkSettingCheckVersionAction.this.activity.getRepository()).runLocked((Function0)(new Function0() {
                    public Object invoke() {
                        // Saving the same url again is skipped; a new one becomes the alternative
                        // and the active (default) server.
                        if (!Intrinsics.areEqual(NetworkSettingCheckVersionAction.this.activity.getComponent().getRouteRules().getAlternativeServer(), NetworkSettingCheckVersionAction.this.serverUrl)) {
                            NetworkSettingCheckVersionAction.this.activity.getComponent().getRouteRules().setAlternativeServer(NetworkSettingCheckVersionAction.this.serverUrl);
                            NetworkSettingCheckVersionAction.this.activity.getComponent().getRouteRules().setDefaultServer(NetworkSettingCheckVersionAction.this.serverUrl);
                        }
                        return Unit.INSTANCE;
                    }
                }));
                // Shown even when the URL already matched and nothing was written.
                DialogUtils.showMessage(R.string.saved_successfully, NetworkSettingCheckVersionAction.this.activity);
                // Only the success path finishes the activity.
                NetworkSettingCheckVersionAction.this.activity.finish();
            }

            public Object invoke(Object value) {
                this.invoke((UpgradeInfo) value);
                return Unit.INSTANCE;
            }
        }));
        return Unit.INSTANCE;
    }
}
