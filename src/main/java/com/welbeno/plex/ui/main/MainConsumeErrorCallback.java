/*
 * Forwards an error Resource to the captured MainFragment's handleError. Kotlin's parameter check
 * throws NullPointerException on null before the fragment is reached.
 */
package com.welbeno.plex.ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.evnozo.core.repository.common.Resource;

final class MainConsumeErrorCallback extends Lambda<Unit> implements Function1<Resource, Unit> {
  private final MainFragment fragment;

  MainConsumeErrorCallback(MainFragment mainFragment) {
    super(1);
    this.fragment = mainFragment;
  }

  @Override
  public Unit invoke(Resource it) {
    Intrinsics.checkNotNullParameter(it, "it");
    fragment.handleError(it);
    return Unit.INSTANCE;
  }
}
