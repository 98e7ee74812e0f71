/*
 * Coroutine body run for one row of the proxy app list. It flips the row's toggle, marks the
 * activity as modified, and adds or removes that app's package name in the view model's
 * selectedPackages. When a package listed in GOOGLE_APP_PACKAGES is switched on and
 * "com.google.android.gms" is not yet selected, it looks for that package in the adapter's allApps
 * and then in its visibleApps, selects it if found and shows a message. invoke builds a fresh copy
 * through create and runs that copy's invokeSuspend, which contains no suspending call.
 */
package com.welbeno.plex.ui.setting;

import com.welbeno.plex.R;

import databinding.AppItemBinding;

import util.DialogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.model.async.AppModel;

import app.util.CoroutineUtils;

@DebugMetadata(c = "com.welbeno.plex.ui.setting.AppManagerActivity$Adapter$onBindViewHolder$1$1", f = "AppManagerActivity.kt", l = {}, m = "invokeSuspend")
public final class ProxyAppToggleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final AppManagerActivity activity;
	public final AppManagerActivity.AppAdapter adapter;
	public final AppItemBinding itemBinding;
	public final AppModel.AppItem info;

	public ProxyAppToggleCoroutine(AppManagerActivity appManagerActivity, AppItemBinding appItemBinding, AppModel.AppItem appItem, AppManagerActivity.AppAdapter appAdapter, Continuation<? super ProxyAppToggleCoroutine> continuation) {
		super(2, (Continuation) continuation);
		this.activity = appManagerActivity;
		this.itemBinding = appItemBinding;
		this.info = appItem;
		this.adapter = appAdapter;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new ProxyAppToggleCoroutine(this.activity, this.itemBinding, this.info, this.adapter, (Continuation) continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// The first argument is cast to CoroutineScope only to satisfy create, which ignores it.
		return ((ProxyAppToggleCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		CoroutineUtils.throwOnFailure(obj);
		AppManagerActivity appManagerActivity = this.activity;
		appManagerActivity.modified = true;
		// The new state is the inverse of the toggle's current checked state, so each run flips
		// the toggle. z then decides whether the package is added or removed.
		boolean z = !this.itemBinding.toggle.isChecked();
		this.itemBinding.toggle.setChecked(z);
		if (z) {
			AppModel viewModel = appManagerActivity.getViewModel();
			String str = this.info.appInfo.packageName;
			Intrinsics.checkNotNullExpressionValue(str, "info.packageName");
			viewModel.selectedPackages.add(str);
			String packageName = this.info.appInfo.packageName;
			Intrinsics.checkNotNullExpressionValue(packageName, "info.packageName");
			// Proxying a Google app also proxies Google Play services
			if (ArraysKt.contains(AppManagerActivity.GOOGLE_APP_PACKAGES, packageName) && !appManagerActivity.getViewModel().selectedPackages.contains("com.google.android.gms")) {
				// Linear search of allApps for the first item whose package name equals
				// "com.google.android.gms". appInfoItem stays null when nothing matches.
				ArrayList<AppModel.AppItem> arrayList = this.adapter.allApps;
				boolean z2 = false;
				Iterator<AppModel.AppItem> it = arrayList.iterator();
				AppModel.AppItem appInfoItem;
				while (true) {
					if (!it.hasNext()) {
						appInfoItem = null;
						break;
					}
					AppModel.AppItem next = it.next();
					String str2 = next.appInfo.packageName;
					Intrinsics.checkNotNullExpressionValue(str2, "info.packageName");
					if (Intrinsics.areEqual(str2, "com.google.android.gms")) {
						appInfoItem = next;
						break;
					}
				}
				// indexOf(null) returns -1 unless allApps holds a null entry, so a missing item
				// normally fails the range check below.
				int indexOf = arrayList.indexOf(appInfoItem);
				// The index must be at least 0 and below getItemCount(). For example, index 40
				// with getItemCount() 30 fails, so the visibleApps search runs instead.
				if (indexOf >= 0 && indexOf < this.adapter.getItemCount()) {
					z2 = true;
				}
				if (z2) {
					// The row at that index is notified with the payload "switch" before the
					// package is added and the message is shown.
					appManagerActivity.adapter.notifyItemChanged(indexOf, "switch");
					appManagerActivity.getViewModel().selectedPackages.add("com.google.android.gms");
					DialogUtils.showMessage(R.string.proxy_app_google_associated, appManagerActivity);
				} else {
					ArrayList<AppModel.AppItem> arrayList2 = this.adapter.visibleApps;
					boolean z3 = arrayList2 instanceof Collection;
					// An empty visibleApps skips the loop and leaves z2 false, so nothing more is
					// selected and no message appears.
					if (!z3 || !arrayList2.isEmpty()) {
						Iterator<AppModel.AppItem> it2 = arrayList2.iterator();
						while (true) {
							if (!it2.hasNext()) {
								break;
							}
							AppModel.AppItem next2 = it2.next();
							String str3 = next2.appInfo.packageName;
							Intrinsics.checkNotNullExpressionValue(str3, "info.packageName");
							if (Intrinsics.areEqual(str3, "com.google.android.gms")) {
								z2 = true;
								break;
							}
						}
					}
					// This path selects the package and shows the message without notifying any
					// row.
					if (z2) {
						appManagerActivity.getViewModel().selectedPackages.add("com.google.android.gms");
						DialogUtils.showMessage(R.string.proxy_app_google_associated, appManagerActivity);
					}
				}
			}
		} else {
			// Switching off removes only this app's package. A gms package selected earlier
			// alongside a Google app stays selected.
			AppModel viewModel2 = appManagerActivity.getViewModel();
			String str4 = this.info.appInfo.packageName;
			Intrinsics.checkNotNullExpressionValue(str4, "info.packageName");
			viewModel2.getClass();
			viewModel2.selectedPackages.remove(str4);
		}
		return Unit.INSTANCE;
	}
}
