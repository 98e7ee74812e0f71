/*
 * Wraps the ping method of a CachePingModel as a one-argument function. invoke casts its argument
 * to Channel, rejects null, calls ping on the bound receiver and returns Unit.
 */
package com.welbeno.plex.ui.channel;

import com.evnozo.core.repository.entity.Channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.ping.CachePingCoroutine;
import app.ping.CachePingModel;


public final class ChannelPinger extends FunctionReferenceImpl implements Function1 {
    public ChannelPinger(CachePingModel cachePingModel) {
        // The method name and JVM signature passed to the superclass describe the referenced
        // method for equality and reflection. The model passed in becomes the receiver that invoke
        // calls.
        super(1, cachePingModel, CachePingModel.class, "ping", "ping(Lcom/evnozo/core/repository/entity/Channel;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object channel) {
        Channel channel2 = (Channel) channel;
        Intrinsics.checkNotNullParameter(channel2, "p0");
        CachePingModel cachePingModel = (CachePingModel) this.receiver;
        // getClass() throws NullPointerException on a null receiver before ping is reached.
        cachePingModel.getClass();
        cachePingModel.ping(channel2);
        return Unit.INSTANCE;
    }
}
