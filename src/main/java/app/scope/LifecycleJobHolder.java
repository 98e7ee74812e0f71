package app.scope;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import cg.n_2;

import ti.b0_2;
import ti.u1_2;

public final class LifecycleJobHolder {

    public final b0_2 scope;
    public u1_2 job;

    /**
     * The scope is checked non-null before it is stored; job starts null.
     */
    public LifecycleJobHolder(LifecycleCoroutineScopeImpl scope) {
        n_2.f(scope, "scope");
        this.scope = scope;
    }
}
