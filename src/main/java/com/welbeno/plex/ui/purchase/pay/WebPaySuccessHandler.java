/*
 * Takes a Resource, checks only that it is not null, and ends the WebPayActivity with
 * finishWithResult(1). The resource's contents are never read, so every non-null resource leads to
 * the same result.
 */
package com.welbeno.plex.ui.purchase.pay;

import com.evnozo.core.repository.common.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebPaySuccessHandler extends Lambda implements Function1 {
	public final WebPayActivity activity;

	public WebPaySuccessHandler(WebPayActivity webPayActivity) {
		super(1);
		this.activity = webPayActivity;
	}

	@Override
	public final Object invoke(Object obj) {
		Intrinsics.checkNotNullParameter((Resource) obj, "it");
		WebPayActivity webPayActivity = this.activity;
		webPayActivity.finishWithResult(1);
		return Unit.INSTANCE;
	}
}
