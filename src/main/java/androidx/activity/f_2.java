/*
 * Delivers an immediate result to an activity result registry when run. The request index is
 * mapped to a key through b, and an index with no key does nothing.
 */
package androidx.activity;

import contract.ResultContract;

public final class f_2 implements Runnable {
    public final ComponentActivity.b c;
    public final int a;
    public final ResultContract.ImmediateResult b;

    public f_2(ComponentActivity.b registry, int requestIndex, ResultContract.ImmediateResult result) {
        this.c = registry;
        this.a = requestIndex;
        this.b = result;
    }

    @Override
    public final void run() {
        androidx.activity.result.h_2 registry = this.c;
        int index = this.a;
        Object value = this.b.value;
        String key = (String) registry.b.get(index);
        if (key != null) {
            androidx.activity.result.h_2.a_2 entry = (androidx.activity.result.h_2.a_2) registry.f.get(key);
            if (entry != null) {
                androidx.activity.result.b_2 callback = entry.a;
                if (callback != null) {
                    // A registered callback receives the value only when the key can be removed
                    // from e; otherwise the value is dropped.
                    if (registry.e.remove(key)) {
                        callback.a(value);
                        return;
                    }
                    return;
                }
            }
            // With no entry or no callback, the key leaves h and the value is stored in g under
            // that key.
            registry.h.remove(key);
            registry.g.put(key, value);
        }
    }
}
