package app.di;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.channel2.DaoHub;
import app.config.AppBuildFlags;
import app.config.ConfigProvider;
import app.settings.SettingsStore;
import app.vpn.Connection;
import com.evnozo.core.repository.FeedbackRepository;
import com.evnozo.core.repository.HelpRepositoryImpl;
import java.lang.reflect.Proxy;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.dsl.ModuleDSLKt;
import org.robolectric.RobolectricTestRunner;

/** Koin starts with the app/di modules in the build, and each binding resolves to its own type. */
@RunWith(RobolectricTestRunner.class)
public class KoinModulesTest {
    @After
    public void stop() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void modulesStartAndResolveRepositories() {
        Connection connection = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class}, (p, m, a) -> null);
        DaoHub db = (DaoHub) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {DaoHub.class}, (p, m, a) -> null);
        ConfigProvider config = new ConfigProvider() {
            public boolean isEnabled() { return true; }
            public SettingsStore getRouteRules() { return null; }
            public Connection getServerSettings() { return connection; }
            public String getToken() { return ""; }
            public String getRegion() { return ""; }
            public AppBuildFlags getCertificate() { return AppBuildFlags.INSTANCE; }
            public DaoHub getLogSink() { return db; }
            public boolean isSecure() { return false; }
        };
        Koin koin = GlobalContext.INSTANCE.startKoin(app -> {
            app.modules(ModuleDSLKt.module(false, new AppModuleDefinition(config)), ModuleDSLKt.module(false, AppModule.INSTANCE),
                    ModuleDSLKt.module(false, RepositoryModuleDefinition.INSTANCE));
            return kotlin.Unit.INSTANCE;
        }).getKoin();
        Object feedback = koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FeedbackRepository.class), null, null);
        assertTrue(feedback instanceof HelpRepositoryImpl);
        assertSame(feedback, koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FeedbackRepository.class), null, null));
        // the database and the connection each under its own type
        assertSame(db, koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DaoHub.class), null, null));
        assertSame(connection, koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Connection.class), null, null));
        assertSame(config, koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null));
    }
}
