/*
 * a() registers an executor that runs each task at once on the calling thread. It is stored under
 * key ia.e_2.a in a per-type map for ga.a_2.class, and that inner map is created on first use.
 */
package app.di2;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class Registrar implements eb.d_2, eb.c_2 {
    public final HashMap executorsByType = new HashMap();
    public ArrayDeque queue = new ArrayDeque();

    @Override
    public final void a() {
        // execute runs the task synchronously and returns only after it finishes.
        Executor executor = new Executor() {
            @Override
            public final void execute(Runnable runnable) {
                runnable.run();
            }
        };
        ia.e_2 key = ia.e_2.a;
        // The lock makes check-then-create atomic, so two callers cannot each create an inner map
        // and lose one registration.
        synchronized (this) {
            if (!this.executorsByType.containsKey(ga.a_2.class)) {
                this.executorsByType.put(ga.a_2.class, new ConcurrentHashMap());
            }
            ((ConcurrentHashMap) this.executorsByType.get(ga.a_2.class)).put(key, executor);
        }
    }
}
