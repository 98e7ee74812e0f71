package app.di;

import bg.Function1;
import cg.Intrinsics;
import cg.Lambda;
import cg.Reflection;
import co.BeanDefinition;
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
import go.Module;
import io.Qualifier;
import of.Unit;

/**
 * Module body that registers the core repository bindings. Each binding pairs an interface type
 * with the definition that builds it, all under the same scope qualifier and with no name
 * qualifier.
 */
public final class AppModule extends Lambda implements Function1 {
    public static final AppModule INSTANCE = new AppModule();

    public AppModule() {
        super(1);
    }

    // Each single is registered in the module and, when the module's start flag is set, also queued for eager creation.
    @Override
    public final Object invoke(Object module) {
        Module $this$module = (Module) module;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        SingleCompositeRepositoryDefinition singleCompositeRepositoryDefinition = SingleCompositeRepositoryDefinition.INSTANCE;
        // The same scope qualifier is used for every binding below; changing it for one binding
        // moves only that binding to another scope.
        Qualifier scopeQualifier = jo.a_2.e;
        // The kind value 1 and a null name qualifier are passed to every BeanDefinition here.
        // Registering the same type twice would make two definitions compete for one key.
        eo.d_2 factory = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(AccountRepository.class), null, singleCompositeRepositoryDefinition, 1), $this$module);
        // Only when the module's flag is set is each factory also queued for creation at start;
        // otherwise the single is built lazily on first lookup.
        if ($this$module.a) {
            $this$module.c.add(factory);
        }
        UserRepositoryDefinition userRepositoryDefinition = UserRepositoryDefinition.INSTANCE;
        eo.d_2 factory2 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(UserRepository.class), null, userRepositoryDefinition, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory2);
        }
        SingleRepositoryWithDependenciesDefinition singleRepositoryWithDependenciesDefinition = SingleRepositoryWithDependenciesDefinition.INSTANCE;
        eo.d_2 factory3 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(LoginRepository.class), null, singleRepositoryWithDependenciesDefinition, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory3);
        }
        AuthRepositoryDefinition authRepositoryDefinition = AuthRepositoryDefinition.INSTANCE;
        // VerificationRepository resolves to AuthCodeRepositoryImpl, which
        // ServerViewModelDefinition, AccountViewModelDefinition and LoginViewModelDefinition
        // depend on.
        eo.d_2 factory4 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(VerificationRepository.class), null, authRepositoryDefinition, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory4);
        }
        UpdateRepositoryDefinition updateRepositoryDefinition = UpdateRepositoryDefinition.INSTANCE;
        eo.d_2 factory5 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, updateRepositoryDefinition, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory5);
        }
        LinkRepositoryDefinition linkRepositoryDefinition = LinkRepositoryDefinition.INSTANCE;
        // Although the definition is named for links, the type bound here is
        // UrgentMessageRepository, built by CommonRepositoryImpl.
        eo.d_2 factory6 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(UrgentMessageRepository.class), null, linkRepositoryDefinition, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory6);
        }
        StoreRepositoryDefinition storeRepositoryDefinition = StoreRepositoryDefinition.INSTANCE;
        // ConnectionGuardRepository is built by ConnectionRepositoryImpl, which needs
        // DeviceInfoProvider to be bound elsewhere.
        eo.d_2 factory7 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(ConnectionGuardRepository.class), null, storeRepositoryDefinition, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory7);
        }
        AccountRepositoryDefinition accountRepositoryDefinition = AccountRepositoryDefinition.INSTANCE;
        // CoreRepository is built by ConfigRepositoryImpl, which resolves UserRepository.
        // UserRepository is registered above but resolved lazily, so the order here does not
        // matter.
        eo.d_2 factory8 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(CoreRepository.class), null, accountRepositoryDefinition, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory8);
        }
        TokenRepositoryDefinition tokenRepositoryDefinition = TokenRepositoryDefinition.INSTANCE;
        // DeviceRepository is built by DevicesRepositoryImpl from ApiService alone.
        eo.d_2 factory9 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(DeviceRepository.class), null, tokenRepositoryDefinition, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory9);
        }
        SingleGatewayRepositoryDefinition singleGatewayRepositoryDefinition = SingleGatewayRepositoryDefinition.INSTANCE;
        eo.d_2 factory10 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(DomainRepository.class), null, singleGatewayRepositoryDefinition, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory10);
        }
        FeedbackRepositoryDefinition feedbackRepositoryDefinition = FeedbackRepositoryDefinition.INSTANCE;
        eo.d_2 factory11 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(FeedbackRepository.class), null, feedbackRepositoryDefinition, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory11);
        }
        ClientKeyRepositoryDefinition clientKeyRepositoryDefinition = ClientKeyRepositoryDefinition.INSTANCE;
        eo.d_2 factory12 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(ClientKeyRepository.class), null, clientKeyRepositoryDefinition, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory12);
        }
        ManagerRepositoryDefinition managerRepositoryDefinition = ManagerRepositoryDefinition.INSTANCE;
        eo.d_2 factory13 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(ManagerRepository.class), null, managerRepositoryDefinition, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory13);
        }
        OrderRepositoryDefinition orderRepositoryDefinition = OrderRepositoryDefinition.INSTANCE;
        eo.d_2 factory14 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(OrderRepository.class), null, orderRepositoryDefinition, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory14);
        }
        AclFileRepositoryDefinition aclFileRepositoryDefinition = AclFileRepositoryDefinition.INSTANCE;
        eo.d_2 factory15 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(AclFileRepository.class), null, aclFileRepositoryDefinition, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory15);
        }
        AppNamedRepositoryDefinition appNamedRepositoryDefinition = AppNamedRepositoryDefinition.INSTANCE;
        eo.d_2 factory16 = android.support.v4.media.e_2.a(new BeanDefinition(scopeQualifier, Reflection.getOrCreateKotlinClass(PlayStoreRepository.class), null, appNamedRepositoryDefinition, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory16);
        }
        // Registration has side effects only; the return value is the Unit instance.
        return Unit.INSTANCE;
    }
}
