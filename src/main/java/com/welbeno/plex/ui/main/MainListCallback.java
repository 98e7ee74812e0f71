/*
 * Reacts to a delivered list by asking MainFragment to load the current channel. The list's
 * contents are never read, so even an empty list triggers the reload.
 */
package com.welbeno.plex.ui.main;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MainListCallback extends Lambda<Unit> implements Function1<List<?>, Unit> {
  private final MainFragment fragment;

  MainListCallback(MainFragment mainFragment) {
    super(1);
    this.fragment = mainFragment;
  }

  @Override
  public Unit invoke(List<?> it) {
    Intrinsics.checkNotNullParameter(it, "it");
    fragment.loadCurrentChannel();
    return Unit.INSTANCE;
  }
}
