/*
 * Inflates the share dialog layout and wraps its views in a DialogShareBinding, exposed as a
 * Kotlin function reference taking one LayoutInflater. invoke looks up each required child view by
 * ID in a fixed order and stops at the first one that is absent. A single ID variable follows the
 * lookup in progress, so a failure can be reported by that view's resource name. The shared
 * INSTANCE can be passed wherever a Function1 from LayoutInflater to binding is expected.
 */
package app.evtenor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.DialogShareBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.welbeno.plex.R;

import androidx.viewbinding.ViewBindings;

public final class ShareDialogInflater extends FunctionReferenceImpl implements Function1 {
    public static final ShareDialogInflater INSTANCE = new ShareDialogInflater();

    public ShareDialogInflater() {
        // Arity 1, owner class, function name, JVM signature and flags describe the referenced
        // inflate function for Kotlin reflection and toString; they do not affect what invoke
        // does.
        super(1, DialogShareBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welbeno/plex/databinding/DialogShareBinding;", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // The view is inflated with no parent and not attached, so whoever uses the binding must
        // attach the root itself.
        View inflate = layoutInflater.inflate(R.layout.dialog_share, null, false);
        // id is reassigned before every lookup, so after any null result it still names the view
        // that was missing.
        int id = R.id.btnFeedback;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.btnFeedback);
        if (imageView != null) {
            id = R.id.btnInvite;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.btnInvite);
            if (textView != null) {
                // The root is cast to ConstraintLayout because the binding stores it both as its
                // root and as a separate field.
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                id = R.id.contentContainer;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.contentContainer);
                if (constraintLayout2 != null) {
                    id = R.id.inviteContainer;
                    // inviteContainer, tvInvitationCodeLabel, tvMessage and tvTitle are only
                    // checked for presence; they are not passed to the binding.
                    if ((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.inviteContainer) != null) {
                        id = R.id.tvInvitationCode;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvInvitationCode);
                        if (textView2 != null) {
                            id = R.id.tvInvitationCodeLabel;
                            if ((TextView) ViewBindings.findChildViewById(inflate, R.id.tvInvitationCodeLabel) != null) {
                                id = R.id.tvInviteRules;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvInviteRules);
                                if (textView3 != null) {
                                    id = R.id.tvMessage;
                                    if ((TextView) ViewBindings.findChildViewById(inflate, R.id.tvMessage) != null) {
                                        id = R.id.tvTitle;
                                        if ((TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle) != null) {
                                            return new DialogShareBinding(constraintLayout, imageView, textView, constraintLayout, constraintLayout2, textView2, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tvInviteRules is absent, id still holds R.id.tvInviteRules, and the
        // exception message ends with that resource's full name.
        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
