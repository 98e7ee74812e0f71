/*
 * Shows or hides MainFragment's progress dialog from a Boolean flag; display takes a primitive, so
 * a null flag throws on unboxing.
 */
package com.welbeno.plex.ui.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MainProgressCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
  private final MainFragment fragment;

  MainProgressCallback(MainFragment mainFragment) {
    super(1);
    this.fragment = mainFragment;
  }

  @Override
  public Unit invoke(Boolean it) {
    fragment.getProgressDialog().display(it);
    return Unit.INSTANCE;
  }
}
