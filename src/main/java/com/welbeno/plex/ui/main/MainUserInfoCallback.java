/*
 * Passes a received UserInfo to MainFragment.updateUserInfo. Kotlin's parameter check throws
 * NullPointerException on null before the fragment is touched.
 */
package com.welbeno.plex.ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.evnozo.core.repository.entity.UserInfo;

final class MainUserInfoCallback extends Lambda<Unit> implements Function1<UserInfo, Unit> {
  private final MainFragment fragment;

  MainUserInfoCallback(MainFragment mainFragment) {
    super(1);
    this.fragment = mainFragment;
  }

  @Override
  public Unit invoke(UserInfo it) {
    Intrinsics.checkNotNullParameter(it, "it");
    fragment.updateUserInfo(it);
    return Unit.INSTANCE;
  }
}
