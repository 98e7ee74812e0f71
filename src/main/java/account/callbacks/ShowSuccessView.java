/*
 * Observer for the change request's Unit result. It hides the input section of the fragment's
 * layout and shows the success section, switching the screen from code entry to confirmation. It
 * touches only view visibility, so it must run while the fragment's view binding exists.
 */
package account.callbacks;

import android.view.View;

import com.welbeno.plex.ui.account.ModificationVerifyAuthCodeFragment;
import com.welbeno.plex.databinding.FragmentModificationVerifyAuthCodeBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowSuccessView extends Lambda implements Function1 {
    public final ModificationVerifyAuthCodeFragment fragment;

    public ShowSuccessView(ModificationVerifyAuthCodeFragment modificationVerifyAuthCodeFragment) {
        super(1);
        fragment = modificationVerifyAuthCodeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Unit) obj, "it");
        // The binding is checked before each read, so calling this after the fragment's view
        // binding is cleared throws NullPointerException instead of failing later.
        Intrinsics.checkNotNull(fragment.getBinding());
        View linearLayout = ((FragmentModificationVerifyAuthCodeBinding) fragment.getBinding()).linearInput;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "bind.linearInput");
        // GONE takes the input section out of layout entirely rather than only making it
        // invisible, so the success section can take its space.
        linearLayout.setVisibility(View.GONE);
        Intrinsics.checkNotNull(fragment.getBinding());
        View linearLayout2 = ((FragmentModificationVerifyAuthCodeBinding) fragment.getBinding()).linearSuccess;
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "bind.linearSuccess");
        linearLayout2.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
