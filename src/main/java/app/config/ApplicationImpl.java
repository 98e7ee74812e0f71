package app.config;

import a1.x_2;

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

import androidx.recyclerview.widget.g_2;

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

import app.vpn2.ConnectionState;

import bj.j_2;

import com.evnozo.core.repository.database.CoreDatabase;
import com.evnozo.ss.bg.VpnService;

import commonutil.BrowserUtils;

import g4.q_2;
import g4.w_2;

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

import of.h_2;
import of.n_2;
import of.s_2;

import zn.e_2;

/**
 * Application base. Only the main process loads the full module set and copies ACL files; other
 * processes take initKoin and a different Connection type.
 */
public abstract class ApplicationImpl extends Application implements ConfigProvider {
    public final h_2 settingsLazy;
    public final h_2 databaseLazy;
    public final n_2 serviceLazy;
    public final ServiceCallback.StatsListener heartbeatListener;

    /**
     * True when any network reports capability 12 (NET_CAPABILITY_INTERNET). Without a
     * connectivity service the answer is false.
     */
    @Override
    public final boolean isEnabled() {
        final Object systemService = getSystemService("connectivity");
        final ConnectivityManager connectivityManager;
        if (systemService instanceof ConnectivityManager) {
            connectivityManager = (ConnectivityManager) systemService;
        } else {
            connectivityManager = null;
        }
        if (connectivityManager == null) {
            return false;
        }
        final Network[] allNetworks = connectivityManager.getAllNetworks();
        cg.n_2.e(allNetworks, "manager.allNetworks");
        for (final Network network : allNetworks) {
            try {
                final NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasCapability(12)) {
                        return true;
                    }
                }
            } catch (Throwable t) {
                // A failure on one network is passed to i7.a_2.m and the scan continues with the
                // next network.
                i7.a_2.m(t);
            }
        }
        return false;
    }

    @Override
    public final boolean isSecure() {
        // Depends only on the stored token being non-empty.
        return getRouteRules().getToken().length() > 0;
    }

    @Override
    public final Resources getResources() {
        final Resources resources = super.getResources();
        cg.n_2.e(resources, "super.getResources()");
        final Configuration configuration = resources.getConfiguration();
        // Exact float comparison: any scale other than exactly 1.0 takes the override path and
        // builds a new configuration context.
        if (!(configuration.fontScale == 1f)) {
            final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            displayMetrics.scaledDensity = displayMetrics.density;
            configuration.fontScale = 1;
            final Resources resources2 = this.createConfigurationContext(configuration).getResources();
            cg.n_2.e(resources2, "new.resources");
            return resources2;
        }
        return resources;
    }

    @Override
    public final SettingsStore getRouteRules() {
        return (SettingsStore) settingsLazy.getValue();
    }

    @Override
    public final DaoHub getLogSink() {
        return (DaoHub) databaseLazy.getValue();
    }

    @Override
    public void onCreate() {
        try {
            super.onCreate();
            if (AppBuildFlags.debugLogging) {
                final ConsoleLogSink consoleSink = new ConsoleLogSink();
                ((List) Logger2.sharedState.sinks).add(consoleSink);
            }

            final int logJSLevel = AppBuildFlags.debugLogging ? 2 : 4;

            final File fileLogPath = new File(getFilesDir(), "logger");
            final String fileLoggerPath = fileLogPath.getAbsolutePath();
            cg.n_2.e(fileLoggerPath, "File(filesDir, LOGGER_PATH).absolutePath");
            final FileLogSink logFileSink = new FileLogSink(logJSLevel, fileLoggerPath);
            ((List) Logger2.sharedState.sinks).add(logFileSink);

            Logger2.withTag("Application").info("onCreate");

            // Koin can be started only once per process, so each branch starts it exactly once
            // with its own modules.
            if (BrowserUtils.isMainProcess(this)) {
                cf.a_2.G(new KoinStarter(this));
                registerActivityLifecycleCallbacks(new FragmentLifecycleLogger());

                final SettingsStore setting = this.getRouteRules();
                cg.n_2.f(setting, "setting");
                int flag;
                // Requests GET_SIGNING_CERTIFICATES on API 28 and later and GET_SIGNATURES before
                // that. Only lastUpdateTime is read.
                if (Build.VERSION.SDK_INT >= 28) {
                    flag = 134217728;
                } else {
                    flag = 64;
                }
                final PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), flag);
                cg.n_2.c(packageInfo);
                // A fresh install or an update changes lastUpdateTime, so the copy runs once per
                // update.
                if (setting.getLastInstallTime() != packageInfo.lastUpdateTime) {

                    // Copy the bundled ACL files into the files dir once per app update
                    final AssetManager assetManager = this.getAssets();
                    Object o_;
                    try {
                        String[] names = assetManager.list("acl");
                        if (names == null) {
                            // A null listing is treated as no files.
                            names = new String[0];
                        }
                        for (final String name : names) {
                            final InputStream input = assetManager.open("acl/" + name);
                            Throwable inputFailure = null;
                            try {
                                // Overwrites any same-named file at the top level of filesDir.
                                final FileOutputStream output = new FileOutputStream(new File(getFilesDir(), name));
                                Throwable outputFailure = null;
                                try {
                                    BrowserUtils.copyStream(input, output, 8192);
                                } catch (Throwable copyError) {
                                    outputFailure = copyError;
                                    throw copyError;
                                } finally {
                                    // Output is closed before input. Each close receives the
                                    // failure caught in its own try, or null.
                                    x_2.i(output, outputFailure);
                                }
                            } catch (Throwable writeError) {
                                inputFailure = writeError;
                                throw writeError;
                            } finally {
                                x_2.i(input, inputFailure);
                            }
                        }
                        // The stamp is written only after every file has copied, so a partial copy
                        // is retried on the next start.
                        setting.setLastInstallTime(packageInfo.lastUpdateTime);
                        o_ = s_2.a;
                    } catch (Throwable aclError) {
                        // Any failure, including one while closing, is only logged. Startup
                        // continues.
                        o_ = i7.a_2.m(aclError);
                    }
                    final Throwable e = of.l_2.a(o_);
                    if (e != null) {
                        Logger2.withTag("copyAclFile").error(e.toString());
                    }
                }
                // Main-process branch, so this builds and initialises a ConnectionImpl.
                this.getServerSettings().initialize();

            } else {
                this.initKoin(new VpnHooks(2));
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions such as NameNotFoundException from getPackageInfo escape
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Connection getServerSettings() {
        return (Connection) this.serviceLazy.getValue();
    }

    /**
     * Non-main processes load only the app and repository definitions. VpnService.settings is
     * assigned last, after both suppliers are set.
     */
    public void initKoin(VpnHooks config) throws StartupException {
        cf.a_2.G(new bg.l_2() {
            @Override
            public final Object invoke(Object obj) {
                e_2 koinApp = (e_2) obj;
                cg.n_2.f(koinApp, "$this$startKoin");
                h1.b_2.b(koinApp, ApplicationImpl.this);
                final ApplicationImpl app = ApplicationImpl.this;
                cg.n_2.f(app, "app");
                koinApp.b(new go.a_2[]{j_2.u(new AppModuleDefinition(app)), j_2.u(RepositoryModuleDefinition.INSTANCE)});
                return s_2.a;
            }
        });

        // Deletes with no selection at the package's ConnectionProvider authority. Errors are
        // logged, never thrown.
        config.cleanup = new bg.a_2() {
            @Override
            public final Object invoke() {
                final Context context = ApplicationImpl.this;
                Object result;
                try {
                    final ContentResolver contentResolver = context.getContentResolver();
                    final Uri uri = Uri.parse("content://" + context.getPackageName() + ".ConnectionProvider");
                    result = contentResolver.delete(uri, null, null);
                } catch (Throwable t) {
                    result = i7.a_2.m(t);
                }
                final Throwable e = of.l_2.a(result);
                if (e != null) {
                    Logger2.withTag("Application").error(g_2.b("ConnectionProvider delete error, ", e));
                }
                return s_2.a;
            }
        };

        // Hands out the listener created in the constructor, so every caller gets the same
        // instance.
        config.callbackSupplier = new bg.a_2() {
            @Override
            public final Object invoke() {
                return heartbeatListener;
            }
        };
        VpnService.settings = config;
    }

    /**
     * Override point run after the main-process modules load.
     */
    public void configureKoin(e_2 koinApp) {
        cg.n_2.f(koinApp, "<this>");
    }

    public ApplicationImpl() {
        final int lazyMode = 3;
        settingsLazy = cf.a_2.u(lazyMode, new bg.a_2() {
            @Override
            public final Object invoke() {
                final ApplicationImpl context = ApplicationImpl.this;
                cg.n_2.f(context, "context");
                final String packageName = context.getPackageName();
                cg.n_2.e(packageName, "context.packageName");
                return new PrefsSettingsStore(context, packageName);
            }
        });

        // Builds the Room database by hand. The file is named after the package with a "-database"
        // suffix.
        databaseLazy = cf.a_2.u(3, new bg.a_2() {
            @Override
            public final Object invoke() {
                final Context context = ApplicationImpl.this;
                cg.n_2.f(context, "context");
                final String name = f.a_2.c(context.getPackageName(), "-database");
                if (name == null || name.trim().length() == 0) {
                    throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                }
                final q_2.b_2 migrationContainer = new q_2.b_2();
                // Start versions 1 to 7 fall back to destructive migration.
                final int[] destructiveVersions = {1, 2, 3, 4, 5, 6, 7};
                final HashSet<Integer> destructiveSet = new HashSet<>(7);
                for (int i = 0; i < 7; i++) {
                    destructiveSet.add(destructiveVersions[i]);
                }
                final h4.b_2[] migrations = {new ChannelSmartMigration()};
                final HashSet<Integer> migrationVersions = new HashSet<>();
                for (int i = 0; i < 1; i++) {
                    final h4.b_2 migration = migrations[i];
                    migrationVersions.add(migration.a);
                    migrationVersions.add(migration.b);
                }
                migrationContainer.a(migrations);
                final n.a_2$a ioExecutor = n.a_2.y;
                // Both version fields of every migration are checked, so the migration may not
                // start or end at 1 to 7.
                for (Integer version : migrationVersions) {
                    if (destructiveSet.contains(version)) {
                        throw new IllegalArgumentException("Inconsistency detected. A Migration was supplied to addMigration(Migration... migrations) that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(int... startVersions). Start version: "
                                + version);
                    }
                }
                final m4.c_2 openHelperFactory = new m4.c_2();
                final ActivityManager activityManager;
                // Journal mode 3 is used unless the activity service is missing or the device is
                // low-RAM, in which case it is 2. Mode 3 later turns on write-ahead logging.
                final g4.e_2 configuration = new g4.e_2(context, name, openHelperFactory, migrationContainer,
                        (activityManager = (ActivityManager) context.getSystemService("activity")) != null
                        && !activityManager.isLowRamDevice() ? 3 : 2, ioExecutor, ioExecutor, destructiveSet);
                final String packageName = CoreDatabase.class.getPackage().getName();
                final String canonicalName = CoreDatabase.class.getCanonicalName();
                // The generated class sits in the same package, with nesting dots turned into
                // underscores and an _Impl suffix. A top-level CoreDatabase gives
                // CoreDatabase_Impl.
                final String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                        .replace('.', '_') + "_Impl";
                final Object instance;
                try {
                    instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true, CoreDatabase.class.getClassLoader())
                            .newInstance();
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(android.support.v4.media.e_2.c("cannot find implementation for ")
                            .append(CoreDatabase.class.getCanonicalName()).append(". ").append(implName)
                            .append(" does not exist").toString());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(android.support.v4.media.e_2.c("Cannot access the constructor")
                            .append(CoreDatabase.class.getCanonicalName()).toString());
                } catch (InstantiationException e) {
                    throw new RuntimeException(android.support.v4.media.e_2.c("Failed to create an instance of ")
                            .append(CoreDatabase.class.getCanonicalName()).toString());
                }
                final q_2 database = (q_2) instance;
                database.d = database.h(configuration);
                final Set specClasses = database.j();
                final BitSet usedSpecs = new BitSet();
                final Iterator iterator = specClasses.iterator();
                while (iterator.hasNext()) {
                    int index = -1;
                    final Class specClass = (Class) iterator.next();
                    // Searches provided specs from the end, so the last match wins. Each claimed
                    // index is marked for the leftover check below.
                    for (int i = configuration.f.size() - 1; i >= 0; i--) {
                        if (specClass.isAssignableFrom(configuration.f.get(i).getClass())) {
                            usedSpecs.set(i);
                            index = i;
                            break;
                        }
                    }
                    if (index < 0) {
                        throw new IllegalArgumentException(android.support.v4.media.e_2.c("A required auto migration spec (")
                                .append(specClass.getCanonicalName()).append(") is missing in the database configuration.")
                                .toString());
                    }
                    database.h.put(specClass, (h4.a_2) configuration.f.get(index));
                }
                // Every provided spec must be claimed by some required spec.
                for (int i = configuration.f.size() - 1; i >= 0; i--) {
                    if (!usedSpecs.get(i)) {
                        throw new IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                    }
                }
                for (h4.b_2 migration : (List<h4.b_2>) database.i()) {
                    // A database-declared migration is added only when the container has no entry
                    // keyed by its a value.
                    if (!Collections.unmodifiableMap(configuration.d.a).containsKey(migration.a)) {
                        configuration.d.a(migration);
                    }
                }
                final g4.t_2 copyOpenHelper = (g4.t_2) q_2.q(g4.t_2.class, database.d);
                if (copyOpenHelper != null) {
                    copyOpenHelper.a = configuration;
                }
                if (q_2.q(g4.a_2.class, database.d) != null) {
                    throw null;
                }
                final boolean writeAheadLogging = configuration.g == 3;
                database.d.setWriteAheadLoggingEnabled(writeAheadLogging);
                database.g = null;
                database.b = configuration.h;
                database.c = new w_2(configuration.i);
                database.f = false;
                final Map converterMap = database.k();
                final BitSet usedConverters = new BitSet();
                for (Map.Entry entry : (Set<Map.Entry>) converterMap.entrySet()) {
                    final Class daoClass = (Class) entry.getKey();
                    for (Class converterClass : (List<Class>) entry.getValue()) {
                        // Same last-match-wins search as for specs. Ending at -1 means no provided
                        // converter fits.
                        int i = configuration.e.size() - 1;
                        while (true) {
                            if (i < 0) {
                                i = -1;
                                break;
                            }
                            if (converterClass.isAssignableFrom(configuration.e.get(i).getClass())) {
                                usedConverters.set(i);
                                break;
                            }
                            i--;
                        }
                        if (i < 0) {
                            throw new IllegalArgumentException("A required type converter (" + converterClass + ") for "
                                    + daoClass.getCanonicalName() + " is missing in the database configuration.");
                        }
                        database.l.put(converterClass, configuration.e.get(i));
                    }
                }
                // Every provided converter must be claimed by some DAO.
                for (int i = configuration.e.size() - 1; i >= 0; i--) {
                    if (!usedConverters.get(i)) {
                        final Object converter = configuration.e.get(i);
                        throw new IllegalArgumentException("Unexpected type converter " + converter
                                + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
                    }
                }
                return (DaoHub) database;
            }
        });
        // The process decides the implementation: ConnectionImpl in the main process,
        // VpnConnectionImpl elsewhere.
        serviceLazy = cf.a_2.v(new bg.a_2() {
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
                if (state == ConnectionState.CONNECTED) {
                    final ApplicationImpl context = ApplicationImpl.this;
                    cg.n_2.f(context, "context");
                    final HeartbeatHandler handler = HeartbeatScheduler.heartbeatHandler;
                    // Clearing both message kinds first means a repeated CONNECTED restarts the
                    // schedule rather than queueing a second one.
                    handler.removeMessages(1);
                    handler.removeMessages(2);
                    Logger2.withTag("HeartbeatCheckService").debug("start heartbeat schedule");
                    final Message message = handler.obtainMessage(1, context.getApplicationContext());
                    cg.n_2.e(message, "heartbeatHandler.obtainM\u2026ntext.applicationContext)");
                    handler.sendMessage(message);
                } else {
                    final HeartbeatHandler handler2 = HeartbeatScheduler.heartbeatHandler;
                    Logger2.withTag("HeartbeatCheckService").debug("stop heartbeat check");
                    // Only what 2 is removed here. A pending what 1 message stays queued.
                    HeartbeatScheduler.heartbeatHandler.removeMessages(2);
                }
            }

            @Override
            public final void onTrafficUpdated(final int arg, final TrafficStats trafficStats) {
            }

        };
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast goes unchecked and the
        // original throwable propagates. The return type only lets callers write throw.
        throw (T) thrown;
    }
}
