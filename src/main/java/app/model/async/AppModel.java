/*
 * Builds and caches a list of installed apps: each AppItem pairs an ApplicationInfo with its
 * label, lists go out through appsLiveData, and chosen package names collect in selectedPackages.
 * The constructor creates a BroadcastReceiver that, on any package broadcast that is not a
 * replacement, clears apps, calls invalidate and then AppReloadContinuationKt.load. onCleared
 * unregisters that receiver from application, so application must be assigned before the model is
 * cleared.
 */
package app.model.async;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.LinkedHashSet;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import labels.LabelKey;
import kotlin.jvm.internal.Intrinsics;
import app.settings.SettingsStore;
import viewmodel.BaseViewModel;
import app.model.async.AppReloadContinuationKt;

public final class AppModel extends BaseViewModel {
    public final SettingsStore setting;
    public Application application;
    /**
     * Keeps insertion order and holds no duplicates, so adding a package name twice keeps its
     * first position.
     */
    public final LinkedHashSet<String> selectedPackages;
    public List<AppItem> apps;
    public final MutableLiveData<List<AppItem>> appsLiveData;
    public final BroadcastReceiver packageReceiver;

    public static final class AppItem {
        public final PackageManager packageManager;
        public final ApplicationInfo appInfo;
        public final LabelKey label;

        public AppItem(PackageManager packageManager, ApplicationInfo appInfo) {
            super();
            this.packageManager = packageManager;
            this.appInfo = appInfo;
            // The label is loaded once, at construction, so a later label change shows only in a
            // newly built AppItem.
            CharSequence labelText = this.appInfo.loadLabel(this.packageManager);
            Intrinsics.checkNotNullExpressionValue(labelText, "info.loadLabel(pm)");
            String labelString = labelText.toString();
            this.label = new LabelKey(labelString);
        }
    }


    @Override
    public void onCleared() {
        super.onCleared();

        Application app = this.application;

        // The constructor never sets application, so clearing before it is assigned throws here
        // instead of reaching unregisterReceiver.
        if (app == null) {
            Intrinsics.throwUninitializedPropertyAccessException("application");
            throw null;
        }

        app.unregisterReceiver(this.packageReceiver);
    }

    public AppModel(SettingsStore setting) {
        super();
        this.setting = setting;
        this.selectedPackages = new LinkedHashSet();
        this.appsLiveData = new MutableLiveData<>();
        this.packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intrinsics.checkNotNullParameter(intent, "intent");
                // Package replacements are ignored; the list is reloaded only on real changes.
                if (!intent.getBooleanExtra("android.intent.extra.REPLACING", false)) {
                    AppModel.this.apps = null;
                    AppModel.this.invalidate();
                    AppReloadContinuationKt.load(AppModel.this);
                }

            }
        };
    }
}
