/*
 * Continuation object for InitializationService.syncAclFiles: it stores the resume value and the
 * step label, and on resumption calls syncAclFiles again with itself so the method can pick up
 * where it suspended.
 */
package app.quicktile;

import com.evnozo.core.app.service.InitializationService;

import continuation.Continuation;
import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;

// Continuation of InitializationService.syncAclFiles
@DebugMetadata(c = "com.evnozo.core.app.service.InitializationService", f = "InitializationService.kt", l = {107, 111},
        m = "syncAclFiles")
public final class SyncAclFilesContinuation extends ContinuationImpl {
    public InitializationService service;
    public Object result;
    public int label;
    public final InitializationService serviceRef;

    public SyncAclFilesContinuation(InitializationService serviceRef,
                                    Continuation<? super SyncAclFilesContinuation> continuation) {
        super((Continuation) continuation);
        this.serviceRef = serviceRef;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        result = p1;
        // The sign bit marks this label as a resumption rather than a first entry; the lower bits
        // keep the saved step.
        label |= Integer.MIN_VALUE;
        return InitializationService.syncAclFiles(serviceRef, this);
    }
}
