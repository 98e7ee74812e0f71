/*
 * Takes a Unit signal and ends the WebPayActivity by calling finishWithResult(0). The success
 * callback passes 1 instead.
 */
package com.welbeno.plex.ui.purchase.pay;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WebPayFailureHandler extends Lambda implements Function1 {
	public final WebPayActivity activity;

	public WebPayFailureHandler(WebPayActivity webPayActivity) {
		super(1);
		this.activity = webPayActivity;
	}

	@Override
	public final Object invoke(Object obj) {
		// Any argument that is not a Unit fails the cast with ClassCastException, before the null
		// check runs.
		Intrinsics.checkNotNullParameter((Unit) obj, "it");
		WebPayActivity webPayActivity = this.activity;
		webPayActivity.finishWithResult(0);
		return Unit.INSTANCE;
	}
}
