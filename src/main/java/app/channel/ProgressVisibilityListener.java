/*
 * Shows or hides the progress view of the channel screen from a Boolean loading flag;
 * ChannelBinderConfigurer installs it as ModelBinder.onLoading.
 */
package app.channel;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.welbeno.plex.ui.channel.ChannelsActivity;

import kotlin.Unit;

import databinding.ChannelBinding;

public final class ProgressVisibilityListener extends Lambda implements Function1 {

    public final ChannelsActivity activity;

    public ProgressVisibilityListener(ChannelsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean visible = (Boolean) obj;
        View progress = ((ChannelBinding) this.activity.getBinding()).progress;
        Intrinsics.checkNotNullExpressionValue(progress, "bind.progress");
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden progress view takes no layout space; a
        // null Boolean fails at the unboxing above.
        progress.setVisibility(visible ? 0 : 8);
        return Unit.INSTANCE;
    }

}
