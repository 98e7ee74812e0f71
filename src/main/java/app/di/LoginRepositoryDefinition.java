/*
 * Koin definition that builds a LoginRepositoryImpl from four scope lookups, all by type alone
 * with null parameters. Arguments are evaluated left to right, so a failure at any lookup leaves
 * the later dependencies unresolved and no repository is built. The ParametersHolder is only
 * null-checked.
 */
package app.di;

import api.ApiService;
import app.channel2.DaoHub;
import app.settings.SettingsStore;
import com.evnozo.core.repository.LoginRepositoryImpl;
import com.evnozo.core.repository.UserRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Single definition for LoginRepositoryImpl. It depends on UserRepository, so requesting it also
 * creates the UserRepositoryImpl single if that is not yet built.
 */
public final class LoginRepositoryDefinition extends Lambda implements Function2 {
    /**
     * Stateless, so every registration can share this object.
     */
    public static final LoginRepositoryDefinition INSTANCE = new LoginRepositoryDefinition();

    public LoginRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object obj) {
        // Each argument is cast inline, so an argument of the wrong type throws ClassCastException
        // before the null check runs.
        Intrinsics.checkNotNullParameter((Scope) $this$single, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj, "it");
        // Constructor order is ApiService, SettingsStore, DaoHub, UserRepository. Unlike the
        // account and user repositories, ApiService comes first here.
        return new LoginRepositoryImpl((ApiService) ((Scope) $this$single).get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null), (SettingsStore) ((Scope) $this$single).get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null), (DaoHub) ((Scope) $this$single).get(Reflection.getOrCreateKotlinClass(DaoHub.class), null, null), (UserRepository) ((Scope) $this$single).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
    }
}
