/*
 * Supplies a saved-state Bundle for one of three owners, chosen by kind: 0 delegates to
 * ComponentActivity.r, 1 to the b0_2 target's Y(), and any other kind to v0_2.a. The target must
 * match the cast for its kind.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.b0_2;
import androidx.lifecycle.v0_2;

import savedstate.StateRegistry;

public final class c_2 implements StateRegistry.StateProvider {
    public final int a;
    public final Object b;

    @Override
    public final Bundle a() {
        switch (this.a) {
            case 0:
                return ComponentActivity.r((ComponentActivity) this.b);
            case 1:
                return ((b0_2) this.b).Y();
            default:
                return v0_2.a((v0_2) this.b);
        }
    }

    public c_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }
}
