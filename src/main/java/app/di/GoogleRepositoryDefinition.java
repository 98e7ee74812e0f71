/*
 * Koin definition that builds a GoogleRepositoryImpl from two scope lookups: a Retrofit registered
 * under the name "app" and the UserRepository bound by type alone. The lookups run in
 * constructor-argument order, Retrofit first. Neither lookup receives this definition's
 * parameters.
 */
package app.di;

import org.koin.core.qualifier.QualifierKt;
import com.evnozo.core.repository.GoogleRepositoryImpl;
import com.evnozo.core.repository.UserRepository;
import retrofit2.Retrofit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Single definition for GoogleRepositoryImpl that takes the Context registered under the name
 * "app", plus the unqualified UserRepository.
 */
public final class GoogleRepositoryDefinition extends Lambda implements Function2 {
    public static final GoogleRepositoryDefinition INSTANCE = new GoogleRepositoryDefinition();

    public GoogleRepositoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object $this$single, Object obj) {
        Intrinsics.checkNotNullParameter((Scope) $this$single, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj, "it");
        // Only this lookup is qualified. An unnamed Context binding will not satisfy it; the name
        // must match "app" exactly.
        return new GoogleRepositoryImpl((Retrofit) ((Scope) $this$single).get(Reflection.getOrCreateKotlinClass(Retrofit.class), QualifierKt.named("app"), null), (UserRepository) ((Scope) $this$single).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
    }
}
