/*
 * Handles a successful invitation bind. It hides the activity's progress dialog, shows the
 * returned message, reports RESULT_OK and closes the activity.
 */
package com.welbeno.plex.ui.invite;

import android.app.Activity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import util.DialogUtils;

final class InvitationBindSuccessCallback extends Lambda<Unit> implements Function1<String, Unit> {
  private final InvitationBindActivity activity;

  InvitationBindSuccessCallback(InvitationBindActivity invitationBindActivity) {
    super(1);
    this.activity = invitationBindActivity;
  }

  @Override
  public Unit invoke(String it) {
    Intrinsics.checkNotNullParameter(it, "it");
    activity.getProgressDialog().display(false);
    DialogUtils.showMessage(activity, it);
    // The result is set before finish() so the screen that started this activity receives OK when
    // it resumes.
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
    return Unit.INSTANCE;
  }
}
