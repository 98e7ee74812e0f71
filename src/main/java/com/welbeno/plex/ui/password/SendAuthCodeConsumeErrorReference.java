/*
 * Exposes SendAuthCodeFragment.consumeError as a Function1 bound to one fragment. An error
 * Resource passed in is cast, checked against null by Kotlin's parameter check, then handed to
 * that fragment.
 */
package com.welbeno.plex.ui.password;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.evnozo.core.repository.common.Resource;

final class SendAuthCodeConsumeErrorReference extends FunctionReferenceImpl implements Function1 {
  @Override
  public Object invoke(Object arg) {
    return invoke((Resource) arg);
  }

  SendAuthCodeConsumeErrorReference(SendAuthCodeFragment fragment) {
    super(1, fragment, SendAuthCodeFragment.class, "consumeError", "consumeError(Lcom/evnozo/core/repository/common/Resource;)V", 0);
  }

  public Unit invoke(Resource resource) {
    Resource p1 = resource;
    Intrinsics.checkNotNullParameter(p1, "p0");
    ((SendAuthCodeFragment) this.receiver).consumeError(p1);
    return Unit.INSTANCE;
  }
}
