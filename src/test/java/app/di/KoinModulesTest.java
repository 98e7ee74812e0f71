package app.di;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.channel2.DaoHub;
import app.config.AppBuildFlags;
import app.config.ConfigProvider;
import app.model.async.*;
import app.model.coroutine.*;
import app.ping.CachePingModel;
import app.ping.SinglePingModel;
import app.settings.PrefsSettingsStore;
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
import org.robolectric.RuntimeEnvironment;

/** Koin starts with the app/di modules, and each binding resolves to its own type: repositories (single) and view models (factory). */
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
        SettingsStore settings = new PrefsSettingsStore(RuntimeEnvironment.getApplication(), "koin-test");
        ConfigProvider config = new ConfigProvider() {
            public boolean isEnabled() { return true; }
            public SettingsStore getRouteRules() { return settings; }
            public Connection getServerSettings() { return connection; }
            public String getToken() { return ""; }
            public String getRegion() { return ""; }
            public AppBuildFlags getCertificate() { return AppBuildFlags.INSTANCE; }
            public DaoHub getLogSink() { return db; }
            public boolean isSecure() { return false; }
        };
        Koin koin = GlobalContext.INSTANCE.startKoin(app -> {
            app.modules(ModuleDSLKt.module(false, new AppModuleDefinition(config)), ModuleDSLKt.module(false, AppModule.INSTANCE),
                    ModuleDSLKt.module(false, RepositoryModuleDefinition.INSTANCE), ModuleDSLKt.module(false, CoreModuleDefinition.INSTANCE));
            return kotlin.Unit.INSTANCE;
        }).getKoin();
        Object feedback = koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FeedbackRepository.class), null, null);
        assertTrue(feedback instanceof HelpRepositoryImpl);
        assertSame(feedback, koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FeedbackRepository.class), null, null));
        // the database and the connection each under its own type
        assertSame(db, koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DaoHub.class), null, null));
        assertSame(connection, koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Connection.class), null, null));
        assertSame(config, koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null));
        // every view model CoreModuleDefinition registers is built under the class the screens ask for, a new one each time
        Class<?>[] models = {AppModel.class, AuthCodeModel.class, AccountViewModel.class, InvitationModel.class, SubscriptionModel.class,
                RepoViewModel.class, SettingSyncViewModel.class, ServerViewModel.class, ConnectionRepoHolder.class, LogViewModel.class,
                SettingRepoViewModel.class, RepoHolderA.class, LoginViewModel.class, LoginMethodModelEvents.class, RepoHolderC.class,
                DeviceViewModel.class, AppRepoHolder.class, RepoContext.class, SinglePingModel.class, CachePingModel.class,
                PlanListHolder.class, SubscriptionContext.class, AppLoginViewModel.class, RepoHolderB.class, PlanJsonContext.class,
                RepoSession.class, ManagerViewModel.class, UploadLoggerModel.class, ProfileViewModel.class, UserViewModel.class,
                AccountRepoViewModel.class, PlanContext.class, GoogleModel.class};
        for (Class<?> type : models) {
            Object model = koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type), null, null);
            assertSame(type, model.getClass());
            assertNotSame(model, koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type), null, null));
        }
    }
}
