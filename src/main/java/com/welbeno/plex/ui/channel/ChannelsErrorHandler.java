/*
 * Passes each Resource it receives to the default handleError implementation of PlexWrapper, with
 * the channels activity acting as the wrapper.
 */
package com.welbeno.plex.ui.channel;

import app.ui.base.PlexWrapper;

import com.evnozo.core.repository.common.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChannelsErrorHandler extends Lambda implements Function1 {
    public final ChannelsActivity activity;

    public ChannelsErrorHandler(ChannelsActivity channelsActivity) {
        super(1);
        this.activity = channelsActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t) {
        Resource resource = (Resource) t;
        // A null resource throws here, before handleError is reached.
        Intrinsics.checkNotNullParameter(resource, "it");
        PlexWrapper.DefaultImpls.handleError(this.activity, resource);
        return Unit.INSTANCE;
    }
}
