/*
 * Boots the manifest's Application under Robolectric and queries the Koin container it started. It
 * compares bindings with the Application's own objects and checks single against factory scope.
 * Java has no reified get, so each lookup turns the Class into a KClass and passes null for the
 * qualifier and the parameters.
 */
package app.di;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import analytics.AnalyticsFacade;
import analytics.EventTracker;
import app.channel2.DaoHub;
import app.config.ApplicationImpl;
import app.config.ConfigProvider;
import app.model.async.*;
import app.model.coroutine.*;
import app.ping.CachePingModel;
import app.ping.SinglePingModel;
import app.vpn.Connection;
import com.evnozo.core.repository.FeedbackRepository;
import com.evnozo.core.repository.HelpRepositoryImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application starts Koin with the app/di modules, and each binding resolves to its own type: repositories (single) and view models (factory). */
@RunWith(RobolectricTestRunner.class)
public class KoinModulesTest {
    @Test
    public void modulesStartAndResolveRepositories() {
        // The cast needs the manifest's Application to be ApplicationImpl; Koin is already running
        // when the test body starts.
        ApplicationImpl app = (ApplicationImpl) RuntimeEnvironment.getApplication();
        Koin koin = GlobalContext.INSTANCE.get();
        Object feedback = koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FeedbackRepository.class), null, null);
        assertTrue(feedback instanceof HelpRepositoryImpl);
        // A second lookup that returns the identical object shows the binding is a single.
        assertSame(feedback, koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FeedbackRepository.class), null, null));
        // the database and the connection each under its own type
        assertSame(app.getLogSink(), koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DaoHub.class), null, null));
        assertSame(app.getServerSettings(), koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Connection.class), null, null));
        // ConfigProvider resolves to the Application itself.
        assertSame(app, koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, null));
        // the Application's own hook adds the analytics
        assertTrue(koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EventTracker.class), null, null) instanceof AnalyticsFacade);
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
            // The exact class is required, so a subclass or another implementation fails.
            assertSame(type, model.getClass());
            // A different object on the next lookup shows a factory binding.
            assertNotSame(model, koin.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type), null, null));
        }
    }
}
