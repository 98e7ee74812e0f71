/*
 * Bound reference to updateThird on the login screen; it rebuilds the third-party sign-in icon row
 * from a list of LoginMethod. A non-empty list clears thirdLayout, then adds one clickable 50dp
 * square icon, with 10dp margins on both sides, for each method whose id is recognised; unknown
 * ids are skipped. An empty list leaves the icons already shown in place.
 */
package app.login;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnozo.core.repository.entity.LoginMethod;
import com.welbeno.plex.R;
import com.welbeno.plex.ui.login.LoginActivity;
import app.util.DimensionUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final
class ThirdMethodsUpdater extends FunctionReferenceImpl implements Function1 {
    public ThirdMethodsUpdater(final LoginActivity activity) {
        super(1, activity, LoginActivity.class, "updateThird", "updateThird(Ljava/util/List;)V",0);
    }

    @Override
    public final Object invoke(final Object p1) {
        final List p = (List) p1;
        Intrinsics.checkNotNullParameter(p, "p0");
        final LoginActivity receiver = (LoginActivity) this.receiver;
        // The clear sits inside this check, so an empty list never wipes the current icons.
        if (!p.isEmpty()) {
            (receiver.getBinding()).thirdLayout.removeAllViews();
            // The icon size is converted from dp once per call and reused as each icon's width and
            // height.
            final int thirdIconSize = DimensionUtils.dp(50, (Context) receiver);
            for (final LoginMethod method : (List<LoginMethod>) p) {
                final ImageView imageView = new ImageView((Context) receiver);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(thirdIconSize, thirdIconSize);
                layoutParams.setMarginEnd(DimensionUtils.dp(10, (Context) receiver));
                layoutParams.setMarginStart(DimensionUtils.dp(10, (Context) receiver));
                imageView.setLayoutParams((ViewGroup.LayoutParams) layoutParams);
                // This starting value is replaced in every case that keeps the icon.
                int imgId = R.mipmap.facebook;
                boolean b = false;
                // Only wechat, vkontakte, twitter and facebook set b. For any other id, b stays
                // false, and the ImageView already built is dropped without being added.
                switch (method.getId()) {
                    case "wechat": imgId = R.mipmap.wechat; b = true; break;
                    case "vkontakte": imgId = R.drawable.ic_vk; b = true; break;
                    case "twitter": imgId = R.mipmap.twitter; b = true; break;
                    case "facebook": imgId = R.mipmap.facebook; b = true; break;
                    default: b = false;
                }
                if (!b) {
                    continue;
                }
                imageView.setImageResource(imgId);
                // Each icon gets its own LongRef, passed to its click listener along with the
                // activity and the method, so no two icons share that holder.
                final kotlin.jvm.internal.Ref.LongRef clickRef = new kotlin.jvm.internal.Ref.LongRef();
                imageView.setOnClickListener((View.OnClickListener) new LoginMethodClickListener(clickRef, (LoginActivity) receiver, method));
                (receiver.getBinding()).thirdLayout.addView((View) imageView);
            }
        }
        return Unit.INSTANCE;
    }
}
