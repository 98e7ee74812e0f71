/*
 * Builds the singleton part of the Koin container. Invoked with a Module as receiver, it adds
 * twelve Singleton bean definitions to the root scope. Six of them are given the ConfigProvider
 * captured at construction, and six come from shared INSTANCE objects. Each definition is wrapped
 * into a SingleInstanceFactory and, when the module is createdAtStart, also queued as an eager
 * instance. A definition lambda runs when Koin creates its instance, and at that point it pulls
 * its own dependencies from the Scope, as the two Retrofit builders do with ConfigProvider.
 */
package app.di;

import api.ApiService;
import api.ConnectionCheckApi;
import app.channel2.DaoHub;
import app.config.BaseConfig;
import app.config.ConfigProvider;
import moshi.DeviceInfoProvider;
import app.model.async.ChannelRepository;
import app.settings.SettingsStore;
import app.vpn.Connection;
import com.evnozo.core.repository.DomainProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.definition.Kind;
import kotlin.collections.CollectionsKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import retrofit2.Retrofit;

/**
 * A module lambda of arity one whose only state is the ConfigProvider passed to the constructor.
 * invoke receives the Module to fill.
 */
public final class AppModuleDefinition extends Lambda implements Function1 {
   /**
    * The ConfigProvider given to the constructor. The same object is passed to each of the six
    * definitions here that take an argument.
    */
   public final ConfigProvider $app;

   public AppModuleDefinition(ConfigProvider app) {
      super(1);
      this.$app = app;
   }

   @Override
   public final Object invoke(Object receiver) {
      Module $this$module = (Module)receiver;
      Intrinsics.checkNotNullParameter($this$module, "$this$module");
      ConfigProviderDefinition providerDefinition = new ConfigProviderDefinition(this.$app);
      // Fetched once and reused by every entry in this module, so all of these instances belong to
      // the root scope.
      StringQualifier rootScopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
      // The BeanDefinition arguments are, in order: the scope qualifier; the bound class; the
      // entry qualifier, which is null so the entry is found by class alone; the definition
      // lambda; Kind.Singleton, so one instance is kept and reused; and an empty secondary-type
      // list, so only requests for exactly ConfigProvider match.
      SingleInstanceFactory configFactory = android.support.v4.media.e_2.a(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ConfigProvider.class), null, providerDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
      // When the module is createdAtStart, the factory is also queued so Koin builds it at
      // startup; otherwise it is built on the first request. The same check follows every
      // registration below.
      if ($this$module.get_createdAtStart()) {
         $this$module.getEagerInstances().add(configFactory);
      }

      // Whatever the local name says, this is BaseConfigDefinition, and the entry below is keyed
      // by BaseConfig.
      BaseConfigDefinition clientDefinition = new BaseConfigDefinition(this.$app);
      SingleInstanceFactory baseConfigFactory = android.support.v4.media.e_2.a(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(BaseConfig.class), null, clientDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
      if ($this$module.get_createdAtStart()) {
         $this$module.getEagerInstances().add(baseConfigFactory);
      }

      // ServiceProviderDefinition is registered under Connection, so dependents must request
      // Connection to get what it builds.
      ServiceProviderDefinition serviceProviderDefinition = new ServiceProviderDefinition(this.$app);
      SingleInstanceFactory connectionFactory = android.support.v4.media.e_2.a(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(Connection.class), null, serviceProviderDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
      if ($this$module.get_createdAtStart()) {
         $this$module.getEagerInstances().add(connectionFactory);
      }

      SettingsStoreDefinition connectionProviderDefinition = new SettingsStoreDefinition(this.$app);
      // SettingsStoreDefinition supplies SettingsStore, so the registered type is the one to
      // trust.
      SingleInstanceFactory settingsFactory = android.support.v4.media.e_2.a(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(SettingsStore.class), null, connectionProviderDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
      if ($this$module.get_createdAtStart()) {
         $this$module.getEagerInstances().add(settingsFactory);
      }

      DaoHubDefinition daoHubDefinition = new DaoHubDefinition(this.$app);
      SingleInstanceFactory daoHubFactory = android.support.v4.media.e_2.a(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(DaoHub.class), null, daoHubDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
      if ($this$module.get_createdAtStart()) {
         $this$module.getEagerInstances().add(daoHubFactory);
      }

      // DeviceInfoProviderDefinition takes no constructor argument, so its shared INSTANCE is
      // used, as for the other INSTANCE-based entries below.
      DeviceInfoProviderDefinition deviceInfoDefinition = DeviceInfoProviderDefinition.INSTANCE;
      SingleInstanceFactory deviceInfoFactory = android.support.v4.media.e_2.a(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(DeviceInfoProvider.class), null, deviceInfoDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
      if ($this$module.get_createdAtStart()) {
         $this$module.getEagerInstances().add(deviceInfoFactory);
      }

      // Both Retrofit entries share the class Retrofit. The qualifiers "app" and "heartbeat" keep
      // them under separate keys, so a consumer must name the one it wants when it requests a
      // Retrofit.
      StringQualifier appQualifier = new StringQualifier("app");
      AppRetrofitDefinition appRetrofitDefinition = AppRetrofitDefinition.INSTANCE;
      SingleInstanceFactory appRetrofitFactory = android.support.v4.media.e_2.a(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(Retrofit.class), appQualifier, appRetrofitDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
      if ($this$module.get_createdAtStart()) {
         $this$module.getEagerInstances().add(appRetrofitFactory);
      }

      // Built by HeartbeatRetrofitDefinition. Its client carries DomainFailoverInterceptor in
      // place of the network-check and debug interceptors used by the "app" client.
      StringQualifier heartbeatQualifier = new StringQualifier("heartbeat");
      HeartbeatRetrofitDefinition heartbeatRetrofitDefinition = HeartbeatRetrofitDefinition.INSTANCE;
      SingleInstanceFactory heartbeatRetrofitFactory = android.support.v4.media.e_2.a(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(Retrofit.class), heartbeatQualifier, heartbeatRetrofitDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
      if ($this$module.get_createdAtStart()) {
         $this$module.getEagerInstances().add(heartbeatRetrofitFactory);
      }

      // ApiService and ConnectionCheckApi are registered unqualified. Which Retrofit each one uses
      // is decided inside its own definition, since nothing here links them.
      ApiServiceDefinition apiServicesDefinition = ApiServiceDefinition.INSTANCE;
      SingleInstanceFactory apiServicesFactory = android.support.v4.media.e_2.a(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ApiService.class), null, apiServicesDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
      if ($this$module.get_createdAtStart()) {
         $this$module.getEagerInstances().add(apiServicesFactory);
      }

      ConnectionCheckApiDefinition heartbeatApiDefinition = ConnectionCheckApiDefinition.INSTANCE;
      // The ConnectionCheckApi entry comes from ConnectionCheckApiDefinition. It is registered without a
      // qualifier.
      SingleInstanceFactory heartbeatApiFactory = android.support.v4.media.e_2.a(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ConnectionCheckApi.class), null, heartbeatApiDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
      if ($this$module.get_createdAtStart()) {
         $this$module.getEagerInstances().add(heartbeatApiFactory);
      }

      DomainProviderDefinition connectionRepositoryDefinition = new DomainProviderDefinition(this.$app);
      // DomainProviderDefinition supplies DomainProvider. DomainProviderLookup in the "app"
      // Retrofit depends on this entry.
      SingleInstanceFactory domainProviderFactory = android.support.v4.media.e_2.a(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(DomainProvider.class), null, connectionRepositoryDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
      if ($this$module.get_createdAtStart()) {
         $this$module.getEagerInstances().add(domainProviderFactory);
      }

      ChannelRepositoryDefinition configRepositoryDefinition = ChannelRepositoryDefinition.INSTANCE;
      // ChannelRepository here is app.model.async.ChannelRepository. The view models that import
      // com.evnozo.core.repository.ChannelRepository ask for a different class.
      SingleInstanceFactory channelRepositoryFactory = android.support.v4.media.e_2.a(new BeanDefinition<>(rootScopeQualifier, Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, configRepositoryDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
      if ($this$module.get_createdAtStart()) {
         $this$module.getEagerInstances().add(channelRepositoryFactory);
      }

      // A Kotlin Function1 that returns Unit must hand back Unit.INSTANCE. The Module has already
      // been filled as a side effect by this point.
      return Unit.INSTANCE;
   }
}
