/*
 * Runs when the password reset succeeds and puts the reset screen into its finished state. Both
 * password inputs are hidden, the success icon and text appear, and the fragment's finished flag
 * is set.
 */
package password;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.welbeno.plex.ui.password.ResetPasswordFragment;
import databinding.ResetPasswordBinding;
import kotlin.Unit;

public final class ResetPasswordSuccessAction extends Lambda implements Function1 {
    public final /* synthetic */ ResetPasswordFragment fragment;

    public ResetPasswordSuccessAction(ResetPasswordFragment resetPasswordFragment) {
        super(1);
        this.fragment = resetPasswordFragment;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        Unit unit = (Unit) obj;
        // The value carries nothing; it is only checked for null.
        Intrinsics.checkNotNullParameter(unit, "it");
        // The binding is read again for each view and must be non-null, so this throws if the
        // fragment's view binding has been cleared.
        ViewBinding bindingHolder = this.fragment.getBinding();
        Intrinsics.checkNotNull(bindingHolder);
        View view = ((ResetPasswordBinding) bindingHolder).inputPwd;
        Intrinsics.checkNotNullExpressionValue(view, "bind.inputPwd");
        // INVISIBLE hides the first input but keeps its space in the layout.
        view.setVisibility(View.INVISIBLE);
        ViewBinding bindingHolder2 = this.fragment.getBinding();
        Intrinsics.checkNotNull(bindingHolder2);
        View view2 = ((ResetPasswordBinding) bindingHolder2).inputCheckPwd;
        Intrinsics.checkNotNullExpressionValue(view2, "bind.inputCheckPwd");
        // GONE hides the confirmation input and also removes its space, unlike the first input.
        view2.setVisibility(View.GONE);
        ViewBinding bindingHolder3 = this.fragment.getBinding();
        Intrinsics.checkNotNull(bindingHolder3);
        View view3 = ((ResetPasswordBinding) bindingHolder3).ivSuccess;
        Intrinsics.checkNotNullExpressionValue(view3, "bind.ivSuccess");
        view3.setVisibility(View.VISIBLE);
        ViewBinding bindingHolder4 = this.fragment.getBinding();
        Intrinsics.checkNotNull(bindingHolder4);
        View view4 = ((ResetPasswordBinding) bindingHolder4).tvSuccess;
        Intrinsics.checkNotNullExpressionValue(view4, "bind.tvSuccess");
        view4.setVisibility(View.VISIBLE);
        // The flag is set only after all four views have changed, and it records that this reset
        // succeeded.
        this.fragment.finished = true;
        return Unit.INSTANCE;
    }
}
