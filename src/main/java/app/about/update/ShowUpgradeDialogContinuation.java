/*
 * Coroutine body that builds and shows an upgrade dialog from the received upgrade info. Its
 * confirm action either opens the app's store listing or opens a download page in the browser,
 * depending on a build flag. Each run uses the activity and info captured when the instance was
 * made.
 */
package app.about.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import commonutil.BrowserUtils;

import com.evnozo.core.repository.entity.UpgradeInfo;
import com.welbeno.plex.ui.about.UsActivity;
import com.welbeno.plex.ui.dialog.UpgradeDialog;

import app.config.AppBuildFlags;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;


@DebugMetadata(c = "com.welbeno.plex.ui.about.UsActivity$checkForUpdate$1$3$1", f = "UsActivity.kt", l = {}, m = "invokeSuspend")
public final class ShowUpgradeDialogContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final UsActivity activity;
    public final UpgradeInfo info;

    public ShowUpgradeDialogContinuation(UsActivity usActivity, UpgradeInfo upgradeInfo, Continuation<? super ShowUpgradeDialogContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.activity = usActivity;
        this.info = upgradeInfo;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start gets a fresh copy with the same activity and info, bound to the new
        // completion.
        return (Continuation<Unit>) (Continuation) new ShowUpgradeDialogContinuation(this.activity, this.info, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Starts the body at once with Unit, since the lambda needs no input.
        return ((ShowUpgradeDialogContinuation) (Object) create(obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure rather than a value.
        kotlin.ResultKt.throwOnFailure(obj);

        UpgradeDialog upgradeDialog = new UpgradeDialog(this.activity);

        upgradeDialog.setMessage(this.info.getPackageInfo().getChangeLog());
        // The forced flag comes straight from the upgrade info.
        upgradeDialog.setForced(this.info.getForce());
        // Confirming the dialog runs OpenUpdatePageAction, which picks the store or the download
        // page.
        upgradeDialog.setConfirmAction(new OpenUpdatePageAction(this.activity));
        upgradeDialog.show();
        return Unit.INSTANCE;
    }

    // Opens the page where the user can get the update.
    public static final class OpenUpdatePageAction extends Lambda implements Function0 {
        public final UsActivity activity;

        @Override
        public final Object invoke() {
            // Store builds link to the app's listing by package name, and other builds use a
            // download URL.
            if (AppBuildFlags.getGooglePlay()) {

                Context context = this.activity;

                Intent intent = new Intent("android.intent.action.VIEW");

                String packageName = context.getPackageName();

                // The market-scheme link only opens if an app handles it, which is checked next.
                intent.setData(Uri.parse("market://details?id=" + packageName));

                // Falls back to the web store page when no market app can open the link
                if (intent.resolveActivity(context.getPackageManager()) == null) {

                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                }

                // A failed start is caught, so tapping confirm never throws out of the dialog.
                try {
                    context.startActivity(intent);
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable e) {
                    kotlin.ResultKt.createFailure(e);
                }
            } else {

                // Builds the URL from the default route host and build language, e.g. host H and
                // language en give H/android/download?lang=en.
                String downloadHost = this.activity.getComponent().getRouteRules().getDefaultHost();
                String language = this.activity.getBuildFlags().getLanguage();

                String url = downloadHost + "/android/download?lang=" + language;

                Context context2 = this.activity;

                BrowserUtils.openUrl(context2, url);
            }
            return Unit.INSTANCE;
        }

        public OpenUpdatePageAction(UsActivity usActivity) {
            super(0);
            this.activity = usActivity;
        }
    }
}
