package app.activity;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleCoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import app.config.ConfigProvider;
import com.evnozo.core.repository.common.Resource;

@SuppressWarnings({"unused"})
public interface DebouncedClickHost extends LifecycleOwner {

    LifecycleCoroutineScope getLifecycleScope();

    Context asContext();

    Job launchWithContext(CoroutineContext context, Function2 block);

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
                                                     Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
            // Each view gets its own mark, so debouncing on one view never blocks clicks on
            // another.
            final Ref.LongRef mark = new Ref.LongRef();
            v.setOnClickListener(new DebouncedClickListener(mark, debouncedClickHost, block));
        }

        /**
         * Launches a coroutine in the given context and lifecycle scope.
         */
        public static Job launchIn(DebouncedClickHost debouncedClickHost, CoroutineContext context, Function2 block) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Coroutines run in the host's lifecycle scope, so they stop when that scope is
            // cancelled.
            return BuildersKt.launch(debouncedClickHost.getLifecycleScope(), context, CoroutineStart.DEFAULT, block);
        }

        /**
         * Launches a coroutine with an empty coroutine context.
         */
        public static Job launchWithDefaultContext(DebouncedClickHost debouncedClickHost, Function2 block) {
            // Passes the empty context, so the block inherits only the lifecycle scope's own
            // context.
            return debouncedClickHost.launchWithContext(EmptyCoroutineContext.INSTANCE, block);
        }
    }
}
