package app.di;

import app.model.async.AccountRepoViewModel;
import app.model.async.AccountViewModel;
import app.model.async.AppLoginViewModel;
import app.model.async.AppModel;
import app.model.async.AppRepoHolder;
import app.model.async.AuthCodeModel;
import app.model.async.ConnectionRepoHolder;
import app.model.async.DeviceViewModel;
import app.model.async.GoogleModel;
import app.model.async.InvitationModel;
import app.model.async.ListViewModel;
import app.model.async.LogViewModel;
import app.model.async.LoginMethodModelEvents;
import app.model.async.LoginProfileViewModel;
import app.model.async.LoginViewModel;
import app.model.async.ManagerViewModel;
import app.model.async.ProfileViewModel;
import app.model.async.RepoViewModel;
import app.model.async.ServerListViewModel;
import app.model.async.ServerViewModel;
import app.model.async.SettingRepoViewModel;
import app.model.async.SettingSyncViewModel;
import app.model.async.SubscriptionModel;
import app.model.async.UploadLoggerModel;
import app.model.async.UserViewModel;
import app.model.coroutine.PlanContext;
import app.model.coroutine.PlanJsonContext;
import app.model.coroutine.PlanListHolder;
import app.model.coroutine.RepoContext;
import app.model.coroutine.RepoSession;
import app.model.coroutine.SubscriptionContext;
import app.ping.CachePingModel;
import app.ping.SinglePingModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

/**
 * Module body that declares the view models and coroutine models. Every entry uses kind value 2,
 * unlike the value 1 used in AppModuleDefinition, and every entry sits in the root scope without a
 * qualifier.
 */
public final class CoreModuleDefinition extends Lambda implements Function1 {
   public static final CoreModuleDefinition INSTANCE = new CoreModuleDefinition();

   public CoreModuleDefinition() {
      super(1);
   }

   @Override
   public final Object invoke(Object receiver) {
      Module $this$module = (Module)receiver;
      Intrinsics.checkNotNullParameter($this$module, "$this$module");
      AppModelDefinition appModelDefinition = AppModelDefinition.INSTANCE;
      // All entries share the root scope qualifier.
      StringQualifier rootScopeQualifier = ScopeRegistry.rootScopeQualifier;
      // Each registration pairs a definition object with the class it provides. The definition's
      // name often does not match that class, so the class literal is what lookups match on.
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(AppModel.class), null, appModelDefinition, 2), $this$module);
      ServerViewModelDefinition serverViewModelDefinition = ServerViewModelDefinition.INSTANCE;
      // ServerViewModelDefinition provides AuthCodeModel, not ServerViewModel.
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(AuthCodeModel.class), null, serverViewModelDefinition, 2), $this$module);
      LoginViewModelDefinition loginViewModelDefinition = LoginViewModelDefinition.INSTANCE;
      // LoginViewModelDefinition provides AccountViewModel. LoginViewModel itself comes from
      // EntryViewModelDefinition further down.
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(AccountViewModel.class), null, loginViewModelDefinition, 2), $this$module);
      SupportViewModelDefinition supportViewModelDefinition = SupportViewModelDefinition.INSTANCE;
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(InvitationModel.class), null, supportViewModelDefinition, 2), $this$module);
      AccountGatewayViewModelDefinition accountGatewayViewModelDefinition = AccountGatewayViewModelDefinition.INSTANCE;
      // AccountGatewayViewModelDefinition provides SubscriptionModel.
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(SubscriptionModel.class), null, accountGatewayViewModelDefinition, 2), $this$module);
      GatewayViewModelDefinition gatewayViewModelDefinition = GatewayViewModelDefinition.INSTANCE;
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(RepoViewModel.class), null, gatewayViewModelDefinition, 2), $this$module);
      SettingSyncViewModelDefinition settingSyncViewModelDefinition = SettingSyncViewModelDefinition.INSTANCE;
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(SettingSyncViewModel.class), null, settingSyncViewModelDefinition, 2), $this$module);
      SubscriptionViewModelDefinition subscriptionViewModelDefinition = SubscriptionViewModelDefinition.INSTANCE;
      // SubscriptionViewModelDefinition provides ServerViewModel.
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ServerViewModel.class), null, subscriptionViewModelDefinition, 2), $this$module);
      ConnectionViewModelDefinition connectionViewModelDefinition = ConnectionViewModelDefinition.INSTANCE;
      // ConnectionViewModelDefinition provides ConnectionRepoHolder.
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ConnectionRepoHolder.class), null, connectionViewModelDefinition, 2), $this$module);
      LogViewModelDefinition logViewModelDefinition = LogViewModelDefinition.INSTANCE;
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(LogViewModel.class), null, logViewModelDefinition, 2), $this$module);
      DashboardViewModelDefinition dashboardViewModelDefinition = DashboardViewModelDefinition.INSTANCE;
      // DashboardViewModelDefinition provides SettingRepoViewModel.
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(SettingRepoViewModel.class), null, dashboardViewModelDefinition, 2), $this$module);
      ServerListViewModelDefinition serverListViewModelDefinition = ServerListViewModelDefinition.INSTANCE;
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ServerListViewModel.class), null, serverListViewModelDefinition, 2), $this$module);
      EntryViewModelDefinition entryViewModelDefinition = EntryViewModelDefinition.INSTANCE;
      // EntryViewModelDefinition is the provider for LoginViewModel.
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(LoginViewModel.class), null, entryViewModelDefinition, 2), $this$module);
      DeviceViewModelDefinition deviceViewModelDefinition = DeviceViewModelDefinition.INSTANCE;
      // DeviceViewModelDefinition provides LoginMethodModelEvents, while DeviceViewModel comes
      // from LoginDeviceViewModelDefinition.
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(LoginMethodModelEvents.class), null, deviceViewModelDefinition, 2), $this$module);
      LoginProfileViewModelDefinition loginProfileViewModelDefinition = LoginProfileViewModelDefinition.INSTANCE;
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(LoginProfileViewModel.class), null, loginProfileViewModelDefinition, 2), $this$module);
      LoginDeviceViewModelDefinition loginDeviceViewModelDefinition = LoginDeviceViewModelDefinition.INSTANCE;
      // LoginDeviceViewModelDefinition provides DeviceViewModel.
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(DeviceViewModel.class), null, loginDeviceViewModelDefinition, 2), $this$module);
      VpnServiceViewModelDefinition vpnServiceViewModelDefinition = VpnServiceViewModelDefinition.INSTANCE;
      // VpnServiceViewModelDefinition provides AppRepoHolder.
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(AppRepoHolder.class), null, vpnServiceViewModelDefinition, 2), $this$module);
      CoreViewModelDefinition coreViewModelDefinition = CoreViewModelDefinition.INSTANCE;
      // CoreViewModelDefinition provides RepoContext.
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(RepoContext.class), null, coreViewModelDefinition, 2), $this$module);
      SinglePingModelDefinition singlePingModelDefinition = SinglePingModelDefinition.INSTANCE;
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(SinglePingModel.class), null, singlePingModelDefinition, 2), $this$module);
      GatewayListViewModelDefinition gatewayListViewModelDefinition = GatewayListViewModelDefinition.INSTANCE;
      // GatewayListViewModelDefinition provides CachePingModel.
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(CachePingModel.class), null, gatewayListViewModelDefinition, 2), $this$module);
      CoreStateViewModelDefinition coreStateViewModelDefinition = CoreStateViewModelDefinition.INSTANCE;
      // CoreStateViewModelDefinition provides PlanListHolder.
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(PlanListHolder.class), null, coreStateViewModelDefinition, 2), $this$module);
      CoreAndSettingsViewModelDefinition coreAndSettingsViewModelDefinition = CoreAndSettingsViewModelDefinition.INSTANCE;
      // CoreAndSettingsViewModelDefinition provides SubscriptionContext.
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(SubscriptionContext.class), null, coreAndSettingsViewModelDefinition, 2), $this$module);
      ThreeRepositoryViewModelDefinition threeRepositoryViewModelDefinition = ThreeRepositoryViewModelDefinition.INSTANCE;
      // ThreeRepositoryViewModelDefinition provides AppLoginViewModel.
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(AppLoginViewModel.class), null, threeRepositoryViewModelDefinition, 2), $this$module);
      ListViewModelDefinition listViewModelDefinition = ListViewModelDefinition.INSTANCE;
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ListViewModel.class), null, listViewModelDefinition, 2), $this$module);
      PlanJsonContextDefinition planJsonContextDefinition = PlanJsonContextDefinition.INSTANCE;
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(PlanJsonContext.class), null, planJsonContextDefinition, 2), $this$module);
      CoreOnlyViewModelDefinition coreOnlyViewModelDefinition = CoreOnlyViewModelDefinition.INSTANCE;
      // CoreOnlyViewModelDefinition provides RepoSession.
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(RepoSession.class), null, coreOnlyViewModelDefinition, 2), $this$module);
      PairViewModelDefinition pairViewModelDefinition = PairViewModelDefinition.INSTANCE;
      // PairViewModelDefinition provides ManagerViewModel.
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ManagerViewModel.class), null, pairViewModelDefinition, 2), $this$module);
      SessionViewModelDefinition sessionViewModelDefinition = SessionViewModelDefinition.INSTANCE;
      // SessionViewModelDefinition provides UploadLoggerModel.
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(UploadLoggerModel.class), null, sessionViewModelDefinition, 2), $this$module);
      ProfileViewModelDefinition profileViewModelDefinition = ProfileViewModelDefinition.INSTANCE;
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null, profileViewModelDefinition, 2), $this$module);
      SettingsViewModelDefinition settingsViewModelDefinition = SettingsViewModelDefinition.INSTANCE;
      // SettingsViewModelDefinition provides UserViewModel.
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(UserViewModel.class), null, settingsViewModelDefinition, 2), $this$module);
      AccountViewModelDefinition accountViewModelDefinition = AccountViewModelDefinition.INSTANCE;
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(AccountRepoViewModel.class), null, accountViewModelDefinition, 2), $this$module);
      BillingViewModelDefinition billingViewModelDefinition = BillingViewModelDefinition.INSTANCE;
      // BillingViewModelDefinition provides PlanContext.
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(PlanContext.class), null, billingViewModelDefinition, 2), $this$module);
      UpdateViewModelDefinition updateViewModelDefinition = UpdateViewModelDefinition.INSTANCE;
      // UpdateViewModelDefinition provides GoogleModel.
      androidx.recyclerview.widget.g_2.c(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(GoogleModel.class), null, updateViewModelDefinition, 2), $this$module);
      return Unit.INSTANCE;
   }
}
