/*
 * Shows the captcha picture in the image code dialog once a CaptchaInfo arrives: it hides the
 * dialog's progress view, strips a JPEG data-URL prefix from the captcha string, decodes the
 * Base64 payload and sets the resulting bitmap on the captcha image view. The dialog's binding is
 * read twice, so it must already exist when this runs.
 */
package com.welbeno.plex.ui.dialog;

import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import com.evnozo.core.repository.entity.CaptchaInfo;

import com.welbeno.plex.databinding.DialogImageCodeBinding;

final class CaptchaImageCallback extends Lambda<Unit> implements Function1<CaptchaInfo, Unit> {
  private final ImageCodeDialog dialog;

  CaptchaImageCallback(ImageCodeDialog imageCodeDialog) {
    super(1);
    this.dialog = imageCodeDialog;
  }

  @Override
  public Unit invoke(CaptchaInfo captchaInfo) {
    CaptchaInfo info = captchaInfo;
    Intrinsics.checkNotNullParameter(info, "it");
    DialogImageCodeBinding binding = ((DialogImageCodeBinding)this.dialog.getBinding());
    View progress = binding.progress;
    Intrinsics.checkNotNullExpressionValue(progress, "bind.progress");
    progress.setVisibility(View.GONE);
    // The prefix match is case-sensitive because ignoreCase is false; a string carrying any other
    // prefix keeps it and goes to the decoder unchanged.
    String image = StringsKt.replace(info.getCaptchaImg(), "data:image/jpeg;base64,", "", false);
    byte[] imageBytes = image.getBytes(Charsets.UTF_8);
    Intrinsics.checkNotNullExpressionValue(imageBytes, "this as java.lang.String).getBytes(charset)");
    // Android's Base64 decoder throws IllegalArgumentException on malformed input, so a bad
    // payload stops here before the image view is touched.
    byte[] decoded = Base64.decode(imageBytes, Base64.DEFAULT);

    // BitmapFactory returns null for bytes it cannot decode as an image, and setting a null bitmap
    // leaves the captcha view empty.
    Intrinsics.checkNotNullExpressionValue(decoded, "decode(image.toByteArray(), 0)");
    ((DialogImageCodeBinding)this.dialog.getBinding()).captchaImage.setImageBitmap(BitmapFactory.decodeByteArray(decoded, 0, decoded.length));
    return Unit.INSTANCE;
  }
}
