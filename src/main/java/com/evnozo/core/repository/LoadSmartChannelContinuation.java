/*
 * Holds the resume state of a suspended loadSmartChannel call on ChannelRepositoryImpl: the value
 * it resumes with and a label.
 */
package com.evnozo.core.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evnozo.core.repository.ChannelRepositoryImpl", f = "ChannelRepository.kt", l = {129}, m = "loadSmartChannel")
public final class LoadSmartChannelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChannelRepositoryImpl owner;

    public LoadSmartChannelContinuation(ChannelRepositoryImpl channelRepositoryImpl, Continuation<? super LoadSmartChannelContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = channelRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, then re-enters loadSmartChannel with this continuation, so
        // the call can read the stored label and result.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadSmartChannel(this);
    }
}
