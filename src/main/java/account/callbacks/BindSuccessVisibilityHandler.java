/*
 * Runs when a bind request succeeds: hides the fragment's input section and shows its success
 * section, reading the binding afresh for each of the two views.
 */
package account.callbacks;

import android.view.View;

import com.welbeno.plex.databinding.FragmentBindAccountBinding;
import com.welbeno.plex.ui.account.BindVerifyAuthCodeFragment;
import androidx.viewbinding.ViewBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BindSuccessVisibilityHandler extends Lambda implements Function1 {
    public final BindVerifyAuthCodeFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        // The Unit argument carries no data; only the call itself matters.
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        ViewBinding bindingHolder = this.fragment.getBinding();
        // A null binding throws here, before either view changes.
        Intrinsics.checkNotNull(bindingHolder);
        View view = ((FragmentBindAccountBinding) bindingHolder).linearInput;
        Intrinsics.checkNotNullExpressionValue(view, "bind.linearInput");
        view.setVisibility(View.GONE);
        ViewBinding bindingHolder2 = this.fragment.getBinding();
        // Fetched again; a null binding at this point throws after linearInput has already been
        // hidden.
        Intrinsics.checkNotNull(bindingHolder2);
        View view2 = ((FragmentBindAccountBinding) bindingHolder2).linearSuccess;
        Intrinsics.checkNotNullExpressionValue(view2, "bind.linearSuccess");
        // Visibility is set after the input is gone, so the two sections never show together once
        // both lines run.
        view2.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }

    public BindSuccessVisibilityHandler(BindVerifyAuthCodeFragment bindVerifyAuthCodeFragment) {
        super(1);
        this.fragment = bindVerifyAuthCodeFragment;
    }
}
