/*
 * Used by BindAndLaunchInitial as the job completion callback; each call detaches the captured
 * ModelBinder.
 */
package app.model.async;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.evnozo.core.app.model.base.ModelBinder;
import kotlin.Unit;

public final class BinderCloseOnLogout extends Lambda implements Function1 {
	public final ModelBinder binder;

	public BinderCloseOnLogout(ModelBinder binder) {
		super(1);
		this.binder = binder;
	}

	@Override
	public final Object invoke(Object obj) {
		Throwable it = (Throwable) obj;
		// After detach returns, the callback hands back Unit.INSTANCE, as a Kotlin Function1 with
		// no result must.
		this.binder.detach();
		return Unit.INSTANCE;
	}
}
