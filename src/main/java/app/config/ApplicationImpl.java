/*
 * Application base class that sets up logging, dependency injection and the VPN connection for
 * whichever process it runs in. onCreate adds log sinks first. In the main process it then starts
 * Koin through KoinStarter, recopies the bundled acl assets when the package's lastUpdateTime has
 * changed, and initializes the Connection. In any other process it runs initKoin, which fills a
 * VpnHooks and publishes it to VpnService.settings. Settings, the Room database and the Connection
 * are built lazily on first access, and heartbeatListener turns service state codes into
 * ConnectionState values that start or stop HeartbeatScheduler messages.
 */
package app.config;

import kotlin.io.CloseableKt;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.util.DisplayMetrics;

import app.util.CoroutineUtils;

import app.config.AppBuildFlags;

import app.channel2.ChannelSmartMigration;
import app.channel2.DaoHub;

import app.di.AppModuleDefinition;
import app.di.RepositoryModuleDefinition;

import app.errors.StartupException;

import app.hooks.VpnHooks;

import app.lifecycle.FragmentLifecycleLogger;

import app.log.ConsoleLogSink;
import app.log.FileLogSink;

import app.logging.Logger2;

import app.service.ServiceCallback;
import app.service.TrafficStats;

import app.settings.PrefsSettingsStore;
import app.settings.SettingsStore;

import app.vpn.Connection;
import app.vpn.ConnectionImpl;
import app.vpn.HeartbeatScheduler;
import app.vpn.HeartbeatScheduler.HeartbeatHandler;
import app.vpn.VpnConnectionImpl;

import app.vpn.ConnectionState;

import org.koin.dsl.ModuleDSLKt;

import com.evnozo.core.repository.database.CoreDatabase;
import com.evnozo.ss.bg.VpnService;

import commonutil.BrowserUtils;

import androidx.room.Room;
import org.koin.android.ext.koin.KoinExtKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import org.koin.core.KoinApplication;

public abstract class ApplicationImpl extends Application implements ConfigProvider {
    /**
     * Built on the first getRouteRules call as a PrefsSettingsStore for the package name; Kotlin's
     * default lazy mode is synchronized, so concurrent first calls share one instance.
     */
    public final Lazy settingsLazy;
    /**
     * Room CoreDatabase named "<package>-database", opened on the first getLogSink call.
     */
    public final Lazy databaseLazy;
    /**
     * Holds a ConnectionImpl when first read in the main process and a VpnConnectionImpl
     * elsewhere; the choice is made once and then stays fixed for the process.
     */
    public final Lazy serviceLazy;
    /**
     * Shared with the VPN service through the callbackSupplier set in initKoin, which returns this
     * same instance on every call.
     */
    public final ServiceCallback.StatsListener heartbeatListener;

    /**
     * Returns true as soon as any network reports capability 12; a missing manager, an empty
     * network list or no match gives false.
     */
    @Override
    public final boolean isEnabled() {
        final Object systemService = getSystemService("connectivity");
        final ConnectivityManager connectivityManager;
        // The instanceof test also covers a null service, so both cases fall through to false.
        if (systemService instanceof ConnectivityManager) {
            connectivityManager = (ConnectivityManager) systemService;
        } else {
            connectivityManager = null;
        }
        if (connectivityManager == null) {
            return false;
        }
        final Network[] allNetworks = connectivityManager.getAllNetworks();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(allNetworks, "manager.allNetworks");
        for (final Network network : allNetworks) {
            try {
                final NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                // Networks whose capabilities come back null are skipped rather than treated as
                // failures.
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasCapability(12)) {
                        return true;
                    }
                }
            } catch (Throwable t) {
                // A failure on one network is passed to CoroutineUtils.createFailure and the scan continues with the
                // next network.
                CoroutineUtils.createFailure(t);
            }
        }
        return false;
    }

    /**
     * The token length decides the result: an empty token gives false, and any other token gives
     * true.
     */
    @Override
    public final boolean isSecure() {
        return getRouteRules().getToken().length() > 0;
    }

    /**
     * When the system font scale differs from 1, text is pinned to the display density:
     * scaledDensity is set to density and fontScale to 1, and a new configuration context then
     * supplies the returned resources. For example, a scale of 1.3 is replaced by 1, while at
     * exactly 1 the original resources are returned untouched.
     */
    @Override
    public final Resources getResources() {
        final Resources resources = super.getResources();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "super.getResources()");
        final Configuration configuration = resources.getConfiguration();
        if (!(configuration.fontScale == 1f)) {
            final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            displayMetrics.scaledDensity = displayMetrics.density;
            configuration.fontScale = 1;
            final Resources resources2 = this.createConfigurationContext(configuration).getResources();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources2, "new.resources");
            return resources2;
        }
        return resources;
    }

    @Override
    public final SettingsStore getRouteRules() {
        return (SettingsStore) settingsLazy.getValue();
    }

    /**
     * Returns the database built by databaseLazy, cast to DaoHub.
     */
    @Override
    public final DaoHub getLogSink() {
        return (DaoHub) databaseLazy.getValue();
    }

    /**
     * Sinks are attached before the first log line, so the "onCreate" message already reaches both
     * of them.
     */
    @Override
    public void onCreate() {
        // Any throwable, including the checked exception getPackageInfo can raise for an unknown
        // package, is rethrown unchanged through sneakyThrow.
        try {
            super.onCreate();
            if (AppBuildFlags.debugLogging) {
                final ConsoleLogSink consoleSink = new ConsoleLogSink();
                ((List) Logger2.sharedState.sinks).add(consoleSink);
            }

            final int logJSLevel = AppBuildFlags.debugLogging ? 2 : 4;

            final File fileLogPath = new File(getFilesDir(), "logger");
            final String fileLoggerPath = fileLogPath.getAbsolutePath();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fileLoggerPath, "File(filesDir, LOGGER_PATH).absolutePath");
            final FileLogSink logFileSink = new FileLogSink(logJSLevel, fileLoggerPath);
            ((List) Logger2.sharedState.sinks).add(logFileSink);

            Logger2.withTag("Application").info("onCreate");

            // Main-process path; the else branch covers every other process of the app.
            if (BrowserUtils.isMainProcess(this)) {
                // KoinStarter loads three modules and then calls configureKoin, whereas initKoin
                // in other processes loads two and never calls configureKoin.
                org.koin.core.context.DefaultContextExtKt.startKoin(new KoinStarter(this));
                registerActivityLifecycleCallbacks(new FragmentLifecycleLogger());

                final SettingsStore setting = this.getRouteRules();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(setting, "setting");
                // The flag passed to getPackageInfo depends on the SDK level (28 and above versus
                // older); only lastUpdateTime is read from the result.
                int flag;
                if (Build.VERSION.SDK_INT >= 28) {
                    flag = 134217728;
                } else {
                    flag = 64;
                }
                final PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), flag);
                kotlin.jvm.internal.Intrinsics.checkNotNull(packageInfo);
                // Because the stored time is compared with lastUpdateTime, an install or update
                // that changes it triggers one copy, and later starts skip the copy until the time
                // changes again.
                if (setting.getLastInstallTime() != packageInfo.lastUpdateTime) {

                    // Copy the bundled ACL files into the files dir once per app update
                    final AssetManager assetManager = this.getAssets();
                    Object o_;
                    try {
                        // A null listing is treated as empty, so the loop does nothing and the
                        // time is still recorded.
                        String[] names = assetManager.list("acl");
                        if (names == null) {
                            names = new String[0];
                        }
                        // Each acl/<name> asset is written to filesDir/<name>, replacing any file
                        // already there.
                        for (final String name : names) {
                            final InputStream input = assetManager.open("acl/" + name);
                            // The nested try blocks follow Kotlin's use pattern: closeFinally
                            // closes each stream and, when a failure was recorded, keeps that
                            // failure as the primary error.
                            Throwable inputFailure = null;
                            try {
                                final FileOutputStream output = new FileOutputStream(new File(getFilesDir(), name));
                                Throwable outputFailure = null;
                                try {
                                    BrowserUtils.copyStream(input, output, 8192);
                                } catch (Throwable copyError) {
                                    outputFailure = copyError;
                                    throw copyError;
                                } finally {
                                    CloseableKt.closeFinally(output, outputFailure);
                                }
                            } catch (Throwable writeError) {
                                inputFailure = writeError;
                                throw writeError;
                            } finally {
                                CloseableKt.closeFinally(input, inputFailure);
                            }
                        }
                        // Saved only after every file is copied, so a failure part-way leaves the
                        // old time in place and the copy is retried on the next start.
                        setting.setLastInstallTime(packageInfo.lastUpdateTime);
                        o_ = Unit.INSTANCE;
                    } catch (Throwable aclError) {
                        // Errors become a failure value instead of propagating, so a failed copy
                        // is logged under copyAclFile and startup continues.
                        o_ = CoroutineUtils.createFailure(aclError);
                    }
                    final Throwable e = failureOf(o_);
                    if (e != null) {
                        Logger2.withTag("copyAclFile").error(e.toString());
                    }
                }
                // Runs after the acl copy; in the main process getServerSettings resolves to a
                // ConnectionImpl.
                this.getServerSettings().initialize();

            } else {
                // This VpnHooks is filled in and published by initKoin.
                this.initKoin(new VpnHooks(2));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Connection getServerSettings() {
        return (Connection) this.serviceLazy.getValue();
    }

    /**
     * Starts Koin with the app and repository modules and attaches the cleanup and callback hooks
     * to config. It then lets configureService adjust config and only afterwards stores it in
     * VpnService.settings, so subclass changes are in place before the service reads it.
     */
    public void initKoin(VpnHooks config) throws StartupException {
        org.koin.core.context.DefaultContextExtKt.startKoin(new kotlin.jvm.functions.Function1() {
            @Override
            public final Object invoke(Object obj) {
                KoinApplication koinApp = (KoinApplication) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(koinApp, "$this$startKoin");
                KoinExtKt.androidContext(koinApp, ApplicationImpl.this);
                final ApplicationImpl app = ApplicationImpl.this;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(app, "app");
                koinApp.modules(new org.koin.core.module.Module[]{ModuleDSLKt.module(false, new AppModuleDefinition(app)), ModuleDSLKt.module(false, RepositoryModuleDefinition.INSTANCE)});
                return Unit.INSTANCE;
            }
        });

        // Cleanup deletes through the package's ConnectionProvider URI with no selection; a
        // failure is logged rather than thrown, and Unit is returned either way.
        config.cleanup = new kotlin.jvm.functions.Function0() {
            @Override
            public final Object invoke() {
                final Context context = ApplicationImpl.this;
                Object result;
                try {
                    final ContentResolver contentResolver = context.getContentResolver();
                    final Uri uri = Uri.parse("content://" + context.getPackageName() + ".ConnectionProvider");
                    result = contentResolver.delete(uri, null, null);
                } catch (Throwable t) {
                    result = CoroutineUtils.createFailure(t);
                }
                final Throwable e = failureOf(result);
                if (e != null) {
                    Logger2.withTag("Application").error("ConnectionProvider delete error, " + e);
                }
                return Unit.INSTANCE;
            }
        };

        config.callbackSupplier = new kotlin.jvm.functions.Function0() {
            @Override
            public final Object invoke() {
                return heartbeatListener;
            }
        };
        configureService(config);
        VpnService.settings = config;
    }

    /**
     * Override point for the VPN service's options, run before they are handed to the service.
     */
    public void configureService(VpnHooks options) {
    }

    /**
     * Hook invoked by KoinStarter after its modules are loaded; the default only checks koinApp
     * for null.
     */
    public void configureKoin(KoinApplication koinApp) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(koinApp, "<this>");
    }

    /**
     * Only builds the lazy holders and the listener; every Context call inside them waits until
     * first access, after the constructor has returned.
     */
    public ApplicationImpl() {
        final int lazyMode = 3;
        settingsLazy = LazyKt.lazy(new kotlin.jvm.functions.Function0() {
            @Override
            public final Object invoke() {
                final ApplicationImpl context = ApplicationImpl.this;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                final String packageName = context.getPackageName();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
                return new PrefsSettingsStore(context, packageName);
            }
        });

        databaseLazy = LazyKt.lazy(new kotlin.jvm.functions.Function0() {
            @Override
            public final Object invoke() {
                final Context context = ApplicationImpl.this;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                final String name = context.getPackageName() + "-database";
                if (name == null || name.trim().length() == 0) {
                    throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                }
                // Start versions 1 to 7 fall back to destructive migration; ChannelSmartMigration is the one step.
                return Room.databaseBuilder(context, CoreDatabase.class, name)
                        .fallbackToDestructiveMigrationFrom(1, 2, 3, 4, 5, 6, 7)
                        .addMigrations(new ChannelSmartMigration()).build();
            }
        });
        serviceLazy = LazyKt.lazy(new kotlin.jvm.functions.Function0() {
            @Override
            public final Object invoke() {
                Connection result;
                if (BrowserUtils.isMainProcess(ApplicationImpl.this)) {
                    result = new ConnectionImpl(ApplicationImpl.this);
                } else {
                    result = new VpnConnectionImpl(ApplicationImpl.this);
                }
                return result;
            }
        });

        heartbeatListener = new ServiceCallback.StatsListener() {
            @Override
            public final void onStateChanged(final int vpnType, final int pid, final int tid) {
                // Maps pid as follows: 1 gives CONNECTING (the initial value), 2 CONNECTED, 3
                // STOPPING via serviceStatus, 4 STOPPED, and any other value IDLE. vpnType and tid
                // are not read.
                ConnectionState state = ConnectionState.CONNECTING;
                if (pid != 1) {
                    if (pid != 2) {
                        final ConnectionState serviceStatus = ConnectionState.STOPPING;
                        if (pid != 3) {
                            state = ConnectionState.STOPPED;
                            if (pid != 4) {
                                state = ConnectionState.IDLE;
                            }
                        } else {
                            state = serviceStatus;
                        }
                    } else {
                        state = ConnectionState.CONNECTED;
                    }
                }
                // On CONNECTED, pending messages 1 and 2 are cleared before message 1 is sent with
                // the application context, so repeated CONNECTED events do not stack queued
                // messages.
                if (state == ConnectionState.CONNECTED) {
                    final ApplicationImpl context = ApplicationImpl.this;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                    final HeartbeatHandler handler = HeartbeatScheduler.heartbeatHandler;
                    handler.removeMessages(1);
                    handler.removeMessages(2);
                    Logger2.withTag("HeartbeatCheckService").debug("start heartbeat schedule");
                    final Message message = handler.obtainMessage(1, context.getApplicationContext());
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "heartbeatHandler.obtainM\u2026ntext.applicationContext)");
                    handler.sendMessage(message);
                } else {
                    // Every other state removes pending message 2 only.
                    final HeartbeatHandler handler2 = HeartbeatScheduler.heartbeatHandler;
                    Logger2.withTag("HeartbeatCheckService").debug("stop heartbeat check");
                    HeartbeatScheduler.heartbeatHandler.removeMessages(2);
                }
            }

            // Traffic statistics are ignored by this listener.
            @Override
            public final void onTrafficUpdated(final int arg, final TrafficStats trafficStats) {
            }

        };
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast is erased at runtime, so checked exceptions pass through unchanged. The method
        // never returns; its RuntimeException return type only lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }

    /** The exception of a failed kotlin.Result value, else null. */
    private static Throwable failureOf(final Object result) {
        // For example, Unit from the acl copy or the Integer row count from delete gives null.
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
