/*
 * Binds ResetPasswordByPhoneFragment.consumeError to one fragment as a Function1. The incoming
 * error Resource is cast, rejected if null by Kotlin's parameter check, and passed to that
 * fragment held as the receiver.
 */
package com.welbeno.plex.ui.password;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.evnozo.core.repository.common.Resource;

final class ResetByPhoneConsumeErrorReference extends FunctionReferenceImpl implements Function1 {
  @Override
  public Object invoke(Object arg) {
    return invoke((Resource) arg);
  }

  ResetByPhoneConsumeErrorReference(ResetPasswordByPhoneFragment fragment) {
    // The name and JVM descriptor describe the bound method for Kotlin's reference metadata; the
    // direct call in invoke does the work.
    super(1, fragment, ResetPasswordByPhoneFragment.class, "consumeError", "consumeError(Lcom/evnozo/core/repository/common/Resource;)V", 0);
  }

  public Unit invoke(Resource resource) {
    Resource p1 = resource;
    Intrinsics.checkNotNullParameter(p1, "p0");
    ((ResetPasswordByPhoneFragment) this.receiver).consumeError(p1);
    return Unit.INSTANCE;
  }
}
