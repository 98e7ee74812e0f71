/*
 * Shows the channels screen's progress view while the loading flag is true, and sets it to GONE
 * when the flag is false.
 */
package com.welbeno.plex.ui.channel;

import android.view.View;

import databinding.ChannelBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChannelsLoadingObserver extends Lambda implements Function1 {
    public final ChannelsActivity activity;

    public ChannelsLoadingObserver(ChannelsActivity channelsActivity) {
        super(1);
        this.activity = channelsActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t) {
        // Unboxing throws NullPointerException if a null Boolean is emitted.
        boolean booleanValue = ((Boolean) t).booleanValue();
        View progress = ((ChannelBinding) this.activity.getBind()).progress;
        Intrinsics.checkNotNullExpressionValue(progress, "bind.progress");
        progress.setVisibility(booleanValue ? 0 : 8);
        return Unit.INSTANCE;
    }
}
