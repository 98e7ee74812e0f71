/*
 * Binds InvitationBindActivity.consumeError to one activity instance as a one-argument Kotlin
 * function. An error Resource is cast, null-checked and handed to that activity, which is held as
 * the reference's receiver.
 */
package com.welbeno.plex.ui.invite;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.evnozo.core.repository.common.Resource;

final class InvitationConsumeErrorReference extends FunctionReferenceImpl implements Function1 {
  InvitationConsumeErrorReference(InvitationBindActivity activity) {
    // The name and JVM descriptor identify the bound method for Kotlin's reference metadata; the
    // last argument is the flags value.
    super(1, activity, InvitationBindActivity.class, "consumeError", "consumeError(Lcom/evnozo/core/repository/common/Resource;)V", 0);
  }

  public Unit invoke(Resource resource) {
    Resource p1 = resource;
    Intrinsics.checkNotNullParameter(p1, "p0");
    ((InvitationBindActivity) this.receiver).consumeError(p1);
    return Unit.INSTANCE;
  }

  // Function1 as the Kotlin binder calls it.
  @Override
  public Object invoke(Object value) {
    // A non-Resource argument fails this cast with ClassCastException.
    return invoke((Resource) value);
  }
}
