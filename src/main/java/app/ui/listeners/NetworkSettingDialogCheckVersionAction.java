/*
 * Runs the same version check and save flow as the activity version, but inside a dialog fragment.
 * onLoading disables the URL field and the check and save buttons and shows the progress view
 * while loading, then restores them afterwards. On success the observer re-enables those views and
 * hides the progress view. It then runs NetworkSettingDialogSaveAction through the repository's
 * runLocked, shows a saved message and dismisses the dialog. Every callback reads fragment.binding
 * again and asserts it is non-null, so a callback that arrives after the binding is cleared throws
 * NullPointerException.
 */
package app.ui.listeners;

import android.view.View;

import com.evnozo.core.app.model.base.ModelBinder;
import com.evnozo.core.repository.DomainProvider;
import com.evnozo.core.repository.entity.UpgradeInfo;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.setting.NetworkSettingDialogFragment;

import com.evnozo.core.repository.common.Resource;

import databinding.NetworkSettingDialogBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import util.DialogUtils;

public final class NetworkSettingDialogCheckVersionAction extends Lambda implements Function1 {
    public final NetworkSettingDialogFragment fragment;

    /**
     * The URL under test; it is handed to the save action only after the check returns an
     * UpgradeInfo.
     */
    public final String serverUrl;

    public NetworkSettingDialogCheckVersionAction(final NetworkSettingDialogFragment fragment, final String serverUrl) {
        super(1);
        this.fragment = fragment;
        this.serverUrl = serverUrl;
    }

    @Override
    public final Object invoke(Object o) {
        // Unchecked cast: any argument that is not a ModelBinder throws ClassCastException.
        ModelBinder binder = (ModelBinder) o;
        Intrinsics.checkNotNullParameter(binder, "$this$checkVersion");
        binder.onResult = (Function1) (new Function1() {
            public final void invoke(Resource it) {
                Intrinsics.checkNotNullParameter(it, "it");
                NetworkSettingDialogFragment target;
                int messageId;
                // Same mapping as the activity version: -3 shows the unknown network alert, -1 is
                // silent, and any other code shows the invalid URL message, all through the
                // fragment.
                int code = it.code;
                // -1 shows nothing, every other failure means the url was not accepted
                if (code == -3) {
                    target = NetworkSettingDialogCheckVersionAction.this.fragment;
                    messageId = R.string.alert_unknown_net;
                    DialogUtils.showFragmentMessage(target, messageId);
                } else if (code != -1) {
                    target = NetworkSettingDialogCheckVersionAction.this.fragment;
                    messageId = R.string.invalid_alternative_server_url_info;
                    DialogUtils.showFragmentMessage(target, messageId);
                }

            }

            // Untyped bridge to the typed handler; it returns Unit.
            public Object invoke(Object value) {
                this.invoke((Resource) value);
                return Unit.INSTANCE;
            }
        });
        binder.onLoading = (Function1)(new Function1() {
            public final void invoke(boolean it) {
                // The binding is read again before each view rather than cached, and every read
                // must find it non-null.
                NetworkSettingDialogBinding binding = NetworkSettingDialogCheckVersionAction.this.fragment.binding;
                Intrinsics.checkNotNull(binding);
                // While loading (it true) the URL field and both buttons are disabled, so no
                // second check or save can be started until the result arrives.
                binding.urlLayout.setEnabled(!it);
                binding = NetworkSettingDialogCheckVersionAction.this.fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.checkButton.setEnabled(!it);
                binding = NetworkSettingDialogCheckVersionAction.this.fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.saveButton.setEnabled(!it);
                binding = NetworkSettingDialogCheckVersionAction.this.fragment.binding;
                Intrinsics.checkNotNull(binding);
                View progress = binding.progress;
                Intrinsics.checkNotNullExpressionValue(progress, "binding.progress");
                // 0 is View.VISIBLE and 8 is View.GONE: the progress view shows only while loading
                // and takes no space otherwise.
                progress.setVisibility(it ? 0 : 8);
            }

            public Object invoke(Object value) {
                this.invoke(((Boolean) value).booleanValue());
                return Unit.INSTANCE;
            }
        });
        binder.observe(this.fragment, (Function1)(new Function1() {
            public final void invoke(UpgradeInfo it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Puts all four views back the way onLoading(false) would, before the save runs.
                NetworkSettingDialogBinding binding = NetworkSettingDialogCheckVersionAction.this.fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.urlLayout.setEnabled(true);
                binding = NetworkSettingDialogCheckVersionAction.this.fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.checkButton.setEnabled(true);
                binding = NetworkSettingDialogCheckVersionAction.this.fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.saveButton.setEnabled(true);
                binding = NetworkSettingDialogCheckVersionAction.this.fragment.binding;
                Intrinsics.checkNotNull(binding);
                View progress = binding.progress;
                Intrinsics.checkNotNullExpressionValue(progress, "binding.progress");
                progress.setVisibility(View.GONE);
                ((DomainProvider) NetworkSettingDialogCheckVersionAction.this.fragment.getRepository()).runLocked(new NetworkSettingDialogSaveAction(NetworkSettingDialogCheckVersionAction.this.fragment, NetworkSettingDialogCheckVersionAction.this.serverUrl));
                // Shown through the fragment before dismiss, on success only.
                DialogUtils.showFragmentMessage(NetworkSettingDialogCheckVersionAction.this.fragment, R.string.saved_successfully);
                // Failures never reach this point, so the dialog stays open for another attempt.
                NetworkSettingDialogCheckVersionAction.this.fragment.dismiss();
            }

            public Object invoke(Object value) {
                this.invoke((UpgradeInfo) value);
                return Unit.INSTANCE;
            }
        }));
        return Unit.INSTANCE;
    }
}
