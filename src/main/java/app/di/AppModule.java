/*
 * Koin module body that declares sixteen root-scope singleton bindings, each pairing a repository
 * interface with the definition object that builds it. For every binding, invoke builds a
 * BeanDefinition from the root scope qualifier, the interface's KClass, a null qualifier, the
 * definition's INSTANCE, Kind.Singleton and an empty secondary-type list. It passes that with the
 * module to e_2.a and queues the returned factory when the module is flagged. No repository is
 * built here; the definitions run only when Koin resolves the type or creates eager instances.
 */
package app.di;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import com.evnozo.core.repository.AccountRepository;
import com.evnozo.core.repository.AclFileRepository;
import com.evnozo.core.repository.ChannelRepository;
import com.evnozo.core.repository.ClientKeyRepository;
import com.evnozo.core.repository.ConnectionGuardRepository;
import com.evnozo.core.repository.CoreRepository;
import com.evnozo.core.repository.DeviceRepository;
import com.evnozo.core.repository.DomainRepository;
import com.evnozo.core.repository.FeedbackRepository;
import com.evnozo.core.repository.LoginRepository;
import com.evnozo.core.repository.ManagerRepository;
import com.evnozo.core.repository.OrderRepository;
import com.evnozo.core.repository.PlayStoreRepository;
import com.evnozo.core.repository.UrgentMessageRepository;
import com.evnozo.core.repository.UserRepository;
import com.evnozo.core.repository.VerificationRepository;
import org.koin.core.module.Module;
import org.koin.core.definition.Kind;
import kotlin.collections.CollectionsKt;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.qualifier.Qualifier;
import kotlin.Unit;

public final class AppModule extends Lambda implements Function1 {
    /**
     * Shared instance; invoke keeps no state in fields, so one object serves wherever this module
     * lambda is needed.
     */
    public static final AppModule INSTANCE = new AppModule();

    public AppModule() {
        // Arity one: the only argument is the Module receiver.
        super(1);
    }

    // Each single is registered in the module and, when the module's start flag is set, also queued for eager creation.
    @Override
    public final Object invoke(Object module) {
        Module $this$module = (Module) module;
        // A null receiver fails here with an exception before any binding is declared.
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        AccountRepositoryDefinition singleCompositeRepositoryDefinition = AccountRepositoryDefinition.INSTANCE;
        // Fetched once and reused by all sixteen BeanDefinitions, so every single here lives in
        // the root scope rather than a child scope.
        Qualifier scopeQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // The BeanDefinition arguments are the scope qualifier, the primary type, the qualifier,
        // the definition lambda, the kind and the secondary types. The null qualifier means plain
        // by-type lookups match. The empty secondary list means asking the scope for
        // AccountRepositoryImpl itself does not hit this binding.
        SingleInstanceFactory factory = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(AccountRepository.class), null, singleCompositeRepositoryDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        // The flag is read from the module before each add. When it is false the single stays lazy
        // and is built on its first get.
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory);
        }
        UserRepositoryDefinition userRepositoryDefinition = UserRepositoryDefinition.INSTANCE;
        // ConfigRepositoryDefinition and AccountViewModelDefinition both resolve UserRepository,
        // so resolving either of them creates this single if nothing asked for it earlier.
        SingleInstanceFactory factory2 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(UserRepository.class), null, userRepositoryDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory2);
        }
        LoginRepositoryDefinition singleRepositoryWithDependenciesDefinition = LoginRepositoryDefinition.INSTANCE;
        SingleInstanceFactory factory3 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(LoginRepository.class), null, singleRepositoryWithDependenciesDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory3);
        }
        AuthCodeRepositoryDefinition authRepositoryDefinition = AuthCodeRepositoryDefinition.INSTANCE;
        // VerificationRepository resolves to AuthCodeRepositoryImpl, which
        // AuthCodeModelDefinition, AccountRepoViewModelDefinition and AccountViewModelDefinition
        // depend on.
        SingleInstanceFactory factory4 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(VerificationRepository.class), null, authRepositoryDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory4);
        }
        // Here and below, read the definition class on the right, not the local variable name, to
        // see which factory backs each interface.
        ChannelRepositoryImplDefinition updateRepositoryDefinition = ChannelRepositoryImplDefinition.INSTANCE;
        SingleInstanceFactory factory5 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, updateRepositoryDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory5);
        }
        CommonRepositoryDefinition linkRepositoryDefinition = CommonRepositoryDefinition.INSTANCE;
        // ProfileViewModelDefinition resolves UrgentMessageRepository, so every profile view model
        // gets the instance CommonRepositoryDefinition produces for this single.
        SingleInstanceFactory factory6 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(UrgentMessageRepository.class), null, linkRepositoryDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory6);
        }
        ConnectionRepositoryDefinition storeRepositoryDefinition = ConnectionRepositoryDefinition.INSTANCE;
        // ConnectionGuardRepository is the interface served by ConnectionRepositoryDefinition,
        // which returns a ConnectionRepositoryImpl. Asking for ConnectionRepositoryImpl by its own
        // type does not match this binding.
        SingleInstanceFactory factory7 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(ConnectionGuardRepository.class), null, storeRepositoryDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory7);
        }
        ConfigRepositoryDefinition accountRepositoryDefinition = ConfigRepositoryDefinition.INSTANCE;
        // CoreRepository is backed by ConfigRepositoryDefinition, which builds
        // ConfigRepositoryImpl and resolves UserRepository itself. That lookup is answered by the
        // binding made for factory2, and declaration order here does not matter, because lookups
        // happen only when the definition runs.
        SingleInstanceFactory factory8 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(CoreRepository.class), null, accountRepositoryDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory8);
        }
        DevicesRepositoryDefinition tokenRepositoryDefinition = DevicesRepositoryDefinition.INSTANCE;
        SingleInstanceFactory factory9 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(DeviceRepository.class), null, tokenRepositoryDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory9);
        }
        DomainRepositoryDefinition singleGatewayRepositoryDefinition = DomainRepositoryDefinition.INSTANCE;
        SingleInstanceFactory factory10 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(DomainRepository.class), null, singleGatewayRepositoryDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory10);
        }
        FeedbackRepositoryDefinition feedbackRepositoryDefinition = FeedbackRepositoryDefinition.INSTANCE;
        SingleInstanceFactory factory11 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(FeedbackRepository.class), null, feedbackRepositoryDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory11);
        }
        ClientKeyRepositoryDefinition clientKeyRepositoryDefinition = ClientKeyRepositoryDefinition.INSTANCE;
        SingleInstanceFactory factory12 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(ClientKeyRepository.class), null, clientKeyRepositoryDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory12);
        }
        ManagerRepositoryDefinition managerRepositoryDefinition = ManagerRepositoryDefinition.INSTANCE;
        // ServerViewModelDefinition resolves ManagerRepository, so each ServerViewModel receives
        // this one cached instance.
        SingleInstanceFactory factory13 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(ManagerRepository.class), null, managerRepositoryDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory13);
        }
        OrderRepositoryDefinition orderRepositoryDefinition = OrderRepositoryDefinition.INSTANCE;
        SingleInstanceFactory factory14 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(OrderRepository.class), null, orderRepositoryDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory14);
        }
        AclFileRepositoryDefinition aclFileRepositoryDefinition = AclFileRepositoryDefinition.INSTANCE;
        SingleInstanceFactory factory15 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(AclFileRepository.class), null, aclFileRepositoryDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory15);
        }
        GoogleRepositoryDefinition appNamedRepositoryDefinition = GoogleRepositoryDefinition.INSTANCE;
        // A new binding repeats this pattern: a BeanDefinition with the same scope qualifier, the
        // e_2.a call, then the eager-flag check. Leaving out the check keeps that single lazy even
        // in an eager module.
        SingleInstanceFactory factory16 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(PlayStoreRepository.class), null, appNamedRepositoryDefinition, Kind.Singleton, CollectionsKt.emptyList()), $this$module);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory16);
        }
        // The module was filled in place through its receiver, so Unit is all a Kotlin module
        // block needs back.
        return Unit.INSTANCE;
    }
}
