/*
 * Registers the app's view-model and model classes with Koin as factory entries. For each class, a
 * stateless INSTANCE definition is paired with the class in a root-scoped BeanDefinition of
 * Kind.Factory and indexed directly on the Module. Because every entry is a factory, each request
 * runs the definition again and yields a new object, while any singletons it pulls in, such as
 * SettingsStore from AppModuleDefinition, stay shared. No entry has a qualifier or a secondary
 * type, so each of the 33 classes is found only by its exact class, and none is queued for eager
 * creation.
 */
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
import app.model.async.RepoHolderB;
import app.model.async.LogViewModel;
import app.model.async.LoginMethodModelEvents;
import app.model.async.RepoHolderC;
import app.model.async.LoginViewModel;
import app.model.async.ManagerViewModel;
import app.model.async.ProfileViewModel;
import app.model.async.RepoViewModel;
import app.model.async.RepoHolderA;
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
import org.koin.core.definition.Kind;
import kotlin.collections.CollectionsKt;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

/**
 * A stateless module lambda of arity one. Its shared INSTANCE is the only object needed, because
 * invoke keeps nothing between calls.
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
      // Fetched once and reused, so every factory below belongs to the root scope.
      StringQualifier rootScopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
      // indexPrimaryType stores the factory under its class key and skips the eager-instance step
      // that AppModuleDefinition performs. Factories keep no instance, so there is nothing to
      // build ahead of time.
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(AppModel.class), null, appModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      AuthCodeModelDefinition serverViewModelDefinition = AuthCodeModelDefinition.INSTANCE;
      // AuthCodeModelDefinition provides AuthCodeModel, not ServerViewModel.
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(AuthCodeModel.class), null, serverViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      AccountViewModelDefinition loginViewModelDefinition = AccountViewModelDefinition.INSTANCE;
      // AccountViewModelDefinition provides AccountViewModel. LoginViewModel itself comes from
      // LoginViewModelDefinition further down.
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(AccountViewModel.class), null, loginViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      // Whatever the local name says, InvitationModelDefinition is what gets stored, keyed by
      // InvitationModel.
      InvitationModelDefinition supportViewModelDefinition = InvitationModelDefinition.INSTANCE;
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(InvitationModel.class), null, supportViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      SubscriptionModelDefinition accountGatewayViewModelDefinition = SubscriptionModelDefinition.INSTANCE;
      // SubscriptionModelDefinition provides SubscriptionModel.
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(SubscriptionModel.class), null, accountGatewayViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      // RepoViewModelDefinition builds RepoViewModel, and that class is the key.
      RepoViewModelDefinition gatewayViewModelDefinition = RepoViewModelDefinition.INSTANCE;
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(RepoViewModel.class), null, gatewayViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      // Each SettingSyncViewModel gets fresh lookups of its repositories, but the SettingsStore it
      // receives is the single instance from AppModuleDefinition.
      SettingSyncViewModelDefinition settingSyncViewModelDefinition = SettingSyncViewModelDefinition.INSTANCE;
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(SettingSyncViewModel.class), null, settingSyncViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      ServerViewModelDefinition subscriptionViewModelDefinition = ServerViewModelDefinition.INSTANCE;
      // ServerViewModelDefinition provides ServerViewModel.
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ServerViewModel.class), null, subscriptionViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      ConnectionRepoHolderDefinition connectionViewModelDefinition = ConnectionRepoHolderDefinition.INSTANCE;
      // ConnectionRepoHolderDefinition provides ConnectionRepoHolder.
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ConnectionRepoHolder.class), null, connectionViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      LogViewModelDefinition logViewModelDefinition = LogViewModelDefinition.INSTANCE;
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(LogViewModel.class), null, logViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      SettingRepoViewModelDefinition dashboardViewModelDefinition = SettingRepoViewModelDefinition.INSTANCE;
      // SettingRepoViewModelDefinition provides SettingRepoViewModel.
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(SettingRepoViewModel.class), null, dashboardViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      // RepoHolderADefinition is the definition stored here, keyed by RepoHolderA, whatever the
      // variable is called.
      RepoHolderADefinition serverListViewModelDefinition = RepoHolderADefinition.INSTANCE;
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(RepoHolderA.class), null, serverListViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      LoginViewModelDefinition entryViewModelDefinition = LoginViewModelDefinition.INSTANCE;
      // LoginViewModelDefinition is the provider for LoginViewModel.
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(LoginViewModel.class), null, entryViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      LoginMethodModelEventsDefinition deviceViewModelDefinition = LoginMethodModelEventsDefinition.INSTANCE;
      // LoginMethodModelEventsDefinition provides LoginMethodModelEvents, while DeviceViewModel comes
      // from DeviceViewModelDefinition.
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(LoginMethodModelEvents.class), null, deviceViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      // This variable holds RepoHolderCDefinition, and the entry registers RepoHolderC.
      RepoHolderCDefinition loginProfileViewModelDefinition = RepoHolderCDefinition.INSTANCE;
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(RepoHolderC.class), null, loginProfileViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      // Each DeviceViewModel built here resolves LoginRepository from the scope at creation time.
      // That repository must be registered in some loaded module, or creation fails.
      DeviceViewModelDefinition loginDeviceViewModelDefinition = DeviceViewModelDefinition.INSTANCE;
      // DeviceViewModelDefinition provides DeviceViewModel.
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(DeviceViewModel.class), null, loginDeviceViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      AppRepoHolderDefinition vpnServiceViewModelDefinition = AppRepoHolderDefinition.INSTANCE;
      // AppRepoHolderDefinition provides AppRepoHolder.
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(AppRepoHolder.class), null, vpnServiceViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      RepoContextDefinition coreViewModelDefinition = RepoContextDefinition.INSTANCE;
      // RepoContextDefinition provides RepoContext.
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(RepoContext.class), null, coreViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      // SinglePingModel and CachePingModel are separate keys, so a request for one never returns
      // the other.
      SinglePingModelDefinition singlePingModelDefinition = SinglePingModelDefinition.INSTANCE;
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(SinglePingModel.class), null, singlePingModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      CachePingModelDefinition gatewayListViewModelDefinition = CachePingModelDefinition.INSTANCE;
      // CachePingModelDefinition provides CachePingModel.
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(CachePingModel.class), null, gatewayListViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      PlanListHolderDefinition coreStateViewModelDefinition = PlanListHolderDefinition.INSTANCE;
      // PlanListHolderDefinition provides PlanListHolder.
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(PlanListHolder.class), null, coreStateViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      SubscriptionContextDefinition coreAndSettingsViewModelDefinition = SubscriptionContextDefinition.INSTANCE;
      // SubscriptionContextDefinition provides SubscriptionContext.
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(SubscriptionContext.class), null, coreAndSettingsViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      AppLoginViewModelDefinition threeRepositoryViewModelDefinition = AppLoginViewModelDefinition.INSTANCE;
      // AppLoginViewModelDefinition provides AppLoginViewModel.
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(AppLoginViewModel.class), null, threeRepositoryViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      // RepoHolderBDefinition is stored here, keyed by RepoHolderB.
      RepoHolderBDefinition listViewModelDefinition = RepoHolderBDefinition.INSTANCE;
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(RepoHolderB.class), null, listViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      PlanJsonContextDefinition planJsonContextDefinition = PlanJsonContextDefinition.INSTANCE;
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(PlanJsonContext.class), null, planJsonContextDefinition, Kind.Factory, CollectionsKt.emptyList())));
      RepoSessionDefinition coreOnlyViewModelDefinition = RepoSessionDefinition.INSTANCE;
      // RepoSessionDefinition provides RepoSession.
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(RepoSession.class), null, coreOnlyViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      ManagerViewModelDefinition pairViewModelDefinition = ManagerViewModelDefinition.INSTANCE;
      // ManagerViewModelDefinition provides ManagerViewModel.
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ManagerViewModel.class), null, pairViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      UploadLoggerModelDefinition sessionViewModelDefinition = UploadLoggerModelDefinition.INSTANCE;
      // UploadLoggerModelDefinition provides UploadLoggerModel.
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(UploadLoggerModel.class), null, sessionViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      ProfileViewModelDefinition profileViewModelDefinition = ProfileViewModelDefinition.INSTANCE;
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), null, profileViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      UserViewModelDefinition settingsViewModelDefinition = UserViewModelDefinition.INSTANCE;
      // UserViewModelDefinition provides UserViewModel.
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(UserViewModel.class), null, settingsViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      // The variable holds AccountRepoViewModelDefinition, and the key is AccountRepoViewModel,
      // which is distinct from the AccountViewModel entry near the top.
      AccountRepoViewModelDefinition accountViewModelDefinition = AccountRepoViewModelDefinition.INSTANCE;
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(AccountRepoViewModel.class), null, accountViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      PlanContextDefinition billingViewModelDefinition = PlanContextDefinition.INSTANCE;
      // PlanContextDefinition provides PlanContext.
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(PlanContext.class), null, billingViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      GoogleModelDefinition updateViewModelDefinition = GoogleModelDefinition.INSTANCE;
      // GoogleModelDefinition provides GoogleModel.
      $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(GoogleModel.class), null, updateViewModelDefinition, Kind.Factory, CollectionsKt.emptyList())));
      // Returning Unit ends the module body, and all 33 factories are indexed on the Module by
      // this point. Registering a class that is already listed would put a second entry under the
      // same key.
      return Unit.INSTANCE;
   }
}
