package app.widget.helpers;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.evnozo.core.widget.RecyclerWheelView;
import com.welbeno.plex.ui.main.MainFragment;
import com.welbeno.plex.ui.setting.AppManagerActivity;
import com.stripe.android.paymentsheet.ui.BaseSheetActivity;
import com.stripe.android.stripe3ds2.views.ChallengeFragment;
import com.stripe.android.stripe3ds2.views.InformationZoneView;
import com.stripe.android.view.PaymentMethodsAdapter;

import databinding.ActivityMainBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener shared by several views; type chooses which target class and action apply.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int type;
    
    /**
     * Target must match type's expected class, or onClick throws ClassCastException.
     */
    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                LoadMoreView this0 = (LoadMoreView) this.target;
                Intrinsics.checkNotNullParameter(this0, "this$0");
                // Clicks only retry from state 2; moving to 4 shows the progress bar and blocks
                // re-entry.
                if (this0.state == 2) {
                    this0.updateState(4, 0, null);
                    return;
                }
                return;
            }
            case 1: {
                RecyclerWheelView this0 = (RecyclerWheelView) this.target;
                int constant = RecyclerWheelView.DEFAULT_VALUE;
                this0.scrollToView(v, true);
                return;
            }
            case 2: {
                MainFragment this0 = (MainFragment) this.target;
                int constant = MainFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this0, "this$0");
                Intrinsics.checkNotNullExpressionValue(v, "it");
                ActivityMainBinding activityMainBinding = (ActivityMainBinding) this0.binding;
                Intrinsics.checkNotNull(activityMainBinding);
                DrawerLayout drawerLayout = activityMainBinding.drawerLayout;
                // 8388611 is Gravity.START, so the drawer on the leading edge opens, mirrored in
                // RTL layouts.
                View drawerView = drawerLayout.findDrawerWithGravity(8388611);
                if (drawerView != null) {
                    drawerLayout.openDrawer(drawerView);
                    return;
                }
                // A missing start drawer is treated as a layout error and thrown, not ignored.
                StringBuilder sb = android.support.v4.media.e_2.c("No drawer view found with gravity ");
                sb.append(DrawerLayout.gravityToString(8388611));
                throw new IllegalArgumentException(sb.toString());
            }
            case 3: {
                AppManagerActivity this0 = (AppManagerActivity) this.target;
                String[] packages = AppManagerActivity.GOOGLE_APP_PACKAGES;
                Intrinsics.checkNotNullParameter(this0, "this$0");
                // Settings are saved before finish so they are not lost when the activity closes.
                this0.persistSettings();
                this0.finish();
                return;
            }
            case 4: {
                BaseSheetActivity this0 = (BaseSheetActivity) this.target;
                BaseSheetActivity.J(this0, v);
                return;
            }
            case 5: {
                ChallengeFragment challengeFragment = (ChallengeFragment) this.target;
                ChallengeFragment.p(challengeFragment, v);
                return;
            }
            case 6: {
                InformationZoneView informationZoneView = (InformationZoneView) this.target;
                InformationZoneView.c(informationZoneView, v);
                return;
            }
            // Every type other than 0 to 6 falls here and is cast to PaymentMethodsAdapter.
            default: {
                PaymentMethodsAdapter paymentMethodsAdapter = (PaymentMethodsAdapter) this.target;
                PaymentMethodsAdapter.e(paymentMethodsAdapter, v);
                return;
            }
        }
    }
}
