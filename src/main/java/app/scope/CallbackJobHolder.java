package app.scope;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import bg.l_2;

import cg.n_2;

import of.s_2;

import ti.b0_2;
import ti.u1_2;

public final class CallbackJobHolder {

    public final b0_2 scope;
    public u1_2 job;
    public l_2<? super Integer, s_2> onValueChanged;

    /**
     * The scope is checked non-null; job and onValueChanged start null until assigned.
     */
    public CallbackJobHolder(LifecycleCoroutineScopeImpl scope) {
        n_2.f(scope, "scope");
        this.scope = scope;
    }
}
