/*
 * Binds CachePingModel.ping as a one-argument function for the channel fragment. Instead of
 * calling ping directly, invoke launches a CachePingCoroutine for the channel through the model's
 * launch helper and returns Unit.
 */
package com.welbeno.plex.ui.channel.fragment;

import com.evnozo.core.repository.entity.Channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.ping.CachePingCoroutine;
import app.ping.CachePingModel;

import viewmodel.ViewModelExtensions;

public final class ChannelFragmentPinger extends FunctionReferenceImpl implements Function1 {
    public ChannelFragmentPinger(CachePingModel cachePingModel) {
        // The method name and signature describe ping for equality and reflection, even though
        // invoke does not call ping itself.
        super(1, cachePingModel, CachePingModel.class, "ping", "ping(Lcom/evnozo/core/repository/entity/Channel;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object channel) {
        Channel channel2 = (Channel) channel;
        // Rejects a null channel before any coroutine is created.
        Intrinsics.checkNotNullParameter(channel2, "p0");
        CachePingModel cachePingModel = (CachePingModel) this.receiver;
        // getClass() throws NullPointerException on a null receiver before the launch.
        cachePingModel.getClass();
        ViewModelExtensions.launch$default(cachePingModel, null, new CachePingCoroutine(cachePingModel, channel2, null), 3);
        return Unit.INSTANCE;
    }
}
