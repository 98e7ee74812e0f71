/*
 * Holds the resume state of a suspended checkVersion call on CheckUpdatesRepositoryImpl: the value
 * it resumes with and a label. On resume it hands itself back to checkVersion.
 */
package com.evnozo.core.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evnozo.core.repository.ManagerRepositoryImpl", f = "ManagerRepository.kt", l = {30, 33}, m = "checkVersion")
public final class CheckVersionContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CheckUpdatesRepositoryImpl owner;

    public CheckVersionContinuation(CheckUpdatesRepositoryImpl managerRepositoryImpl, Continuation<? super CheckVersionContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = managerRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, then re-enters checkVersion with 0, null and this
        // continuation, whose label and result carry the call's progress.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkVersion(0, null, this);
    }
}
