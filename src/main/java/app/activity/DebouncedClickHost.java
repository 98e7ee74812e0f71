package app.activity;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.y_2;

import bg.p_2;

import c1.a0_2;

import cg.c0_2;
import cg.n_2;

import of.s_2;

import tf.d_2;
import tf.f_2;
import tf.g_2;

import ti.b0_2;
import ti.e1_2;
import ti.u1_2;

import app.config.ConfigProvider;
import com.evnozo.core.repository.common.Resource;

@SuppressWarnings({"unused"})
public interface DebouncedClickHost extends e0_2 {

    y_2 getLifecycleScope();

    Context asContext();

    u1_2 launchWithContext(f_2 context, p_2 block);

    ConfigProvider getComponent();

    void bindViewState(Resource<?> resource);

    // Static helpers so implementers of DebouncedClickHost share one click and launch behaviour.
    final class DebouncedClickHelpers {

        /**
         * Sets a click listener that ignores clicks within 500 ms of the last accepted one.
         *
         * @param debouncedClickHost the host instance implementing DebouncedClickHost
         * @param v                  the view on which the click listener will be set
         */
        public static void setDebouncedClickListener(DebouncedClickHost debouncedClickHost,
                                                     final View v,
                                                     p_2<? super b0_2, ? super d_2<? super s_2>, ? extends Object> block) {
            // Each view gets its own mark, so debouncing on one view never blocks clicks on
            // another.
            final c0_2 mark = new c0_2();
            v.setOnClickListener(new DebouncedClickListener(mark, debouncedClickHost, block));
        }

        /**
         * Launches a coroutine in the given context and lifecycle scope.
         */
        public static u1_2 launchIn(DebouncedClickHost debouncedClickHost, f_2 context, p_2 block) {
            n_2.f(context, "context");
            // Coroutines run in the host's lifecycle scope, so they stop when that scope is
            // cancelled.
            return a0_2.M(debouncedClickHost.getLifecycleScope(), context, 0, block, 2);
        }

        /**
         * Launches a coroutine with an empty coroutine context.
         */
        public static e1_2 launchWithDefaultContext(DebouncedClickHost debouncedClickHost, p_2 block) {
            // Passes the empty context, so the block inherits only the lifecycle scope's own
            // context.
            return debouncedClickHost.launchWithContext(g_2.a, block);
        }
    }
}
