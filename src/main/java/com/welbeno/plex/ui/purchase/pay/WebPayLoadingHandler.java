/*
 * Copies a loading flag onto the web payment activity's progress dialog, passing true or false
 * straight to setLoading.
 */
package com.welbeno.plex.ui.purchase.pay;

import app.ui.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WebPayLoadingHandler extends Lambda implements Function1 {
	public final WebPayActivity activity;

	public WebPayLoadingHandler(WebPayActivity webPayActivity) {
		super(1);
		this.activity = webPayActivity;
	}

	@Override
	public final Object invoke(Object obj) {
		// Unboxing throws NullPointerException if a null value is delivered.
		boolean booleanValue = (Boolean) obj;
		BaseActivity webPayActivity = this.activity;
		webPayActivity.getProgressDialog().setLoading(booleanValue);
		return Unit.INSTANCE;
	}
}
