/*
 * Runs one of several small deferred jobs against a single target object, with the branch chosen
 * by an integer kind fixed at construction. Kind 0 invalidates an activity's menu and kind 4
 * recreates an activity, trying a reflective path on older API levels. Kind 5 builds an emoji font
 * repository and reports it to a callback, kind 9 records text-bearing views, and kind 11
 * refreshes channel fragments; the other kinds forward to one or two calls on their target. Every
 * branch casts the target without checking, so each kind must be paired with a target of the
 * matching type.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import sessions.PendingEntry;

import fonts.FetchedFont;

import intrinsics.Intrinsics;

import app.ping.CachePingModel;

import functions.Function0;

import com.welbeno.plex.ui.channel.ChannelsActivity;
import com.welbeno.plex.ui.channel.fragment.ChannelFragment;

import compat.ActivityHelper;
import compat.CallbacksTokenTask;
import compat.Recreator;
import compat.UnregisterCallbacksTask;

import events.EventDispatcher;
import events.EventReason;

import filters.ViewFilter;

import indexing.ViewRecorder;
import indexing.ViewScanner;
import indexing.ViewTree;

import loading.Loader;

import safety.CrashGuard;

import stubs.StubTask;

import swap.DefaultSwapListener;
import swap.ViewSwapper;

import tracing.Tracer;

import typefaces.TypefaceFactory;
import typefaces.TypefaceFiles;

import views.ActivityViews;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class b_2 implements Runnable {
    /**
     * Selects the branch that run() takes; any value outside 0 through 11 falls to the
     * view-swapper branch.
     */
    public final int a;
    /**
     * Target of the job. Its required type depends on a, and a mismatch shows up as a
     * ClassCastException only when run() executes, not at construction.
     */
    public final Object b;

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                ((ComponentActivity) this.b).invalidateMenu();
                return;
            case 1:
                h_2.b((h_2) this.b);
                return;
            case 2: {
                Function0 function0 = (Function0) this.b;
                Intrinsics.f(function0, "$tmp0");
                function0.invoke();
                return;
            }
            case 3: {
                PendingEntry entry = (PendingEntry) this.b;
                Intrinsics.f(entry, "this$0");
                entry.registry.release(entry.id);
                entry.complete();
                return;
            }
            case 4: {
                Activity activity = (Activity) this.b;
                int helperState = ActivityHelper.state;
                // An activity that is already finishing is not recreated at all.
                if (!activity.isFinishing()) {
                    boolean relaunched = true;
                    int sdk = Build.VERSION.SDK_INT;
                    // API 28 and up use the platform recreate directly; lower levels try the
                    // reflective path first.
                    if (sdk >= 28) {
                        Class<?> hostClass = Recreator.hostClass;
                        activity.recreate();
                    } else {
                        Class<?> hostClass = Recreator.hostClass;
                        boolean legacyRelaunch = sdk == 26 || sdk == 27;
                        // The reflective path needs the relaunch method on API 26 and 27, and at
                        // least one of the two stop methods on every lower level; without them the
                        // code falls straight to the plain recreate below.
                        if ((!legacyRelaunch || Recreator.relaunchMethod != null)
                                && (Recreator.fallbackStopMethod != null || Recreator.stopMethod != null)) {
                            try {
                                // The activity's token and thread are read by reflection, and a
                                // null for either abandons the reflective path.
                                Object token = Recreator.tokenField.get(activity);
                                if (token != null) {
                                    Object thread = Recreator.threadField.get(activity);
                                    if (thread != null) {
                                        Application application = activity.getApplication();
                                        // Lifecycle callbacks are registered and a token task is
                                        // posted to the main handler before the relaunch;
                                        // unregistering is posted afterwards on both success and
                                        // failure.
                                        Recreator.LifecycleCallbacks callbacks = new Recreator.LifecycleCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = Recreator.mainHandler;
                                        handler.post(new CallbacksTokenTask(callbacks, token));
                                        boolean relaunch = sdk == 26 || sdk == 27;
                                        try {
                                            if (relaunch) {
                                                // API 26/27 relaunch through the activity thread directly
                                                Method relaunchMethod = Recreator.relaunchMethod;
                                                // The nine positional arguments are the token,
                                                // nulls, a zero and false flags, and their order
                                                // must match the reflected relaunch method's
                                                // parameter list.
                                                Object[] args = new Object[9];
                                                args[0] = token;
                                                args[1] = null;
                                                args[2] = null;
                                                args[3] = 0;
                                                Boolean falseValue = Boolean.FALSE;
                                                args[4] = falseValue;
                                                args[5] = null;
                                                args[6] = null;
                                                args[7] = falseValue;
                                                args[8] = falseValue;
                                                relaunchMethod.invoke(thread, args);
                                            } else {
                                                activity.recreate();
                                            }
                                        } catch (Throwable error) {
                                            // Unregistering is posted even on failure. The rethrow
                                            // reaches the outer catch, which sets relaunched to
                                            // false so that recreate() still runs as a fallback.
                                            Recreator.mainHandler.post(new UnregisterCallbacksTask(application, callbacks));
                                            throw error;
                                        }
                                        handler.post(new UnregisterCallbacksTask(application, callbacks));
                                    } else {
                                        relaunched = false;
                                    }
                                } else {
                                    relaunched = false;
                                }
                            } catch (Throwable ignored) {
                                relaunched = false;
                            }
                        } else {
                            relaunched = false;
                        }
                    }
                    // Every skipped or failed reflective attempt ends here with the standard
                    // recreate.
                    if (!relaunched) {
                        activity.recreate();
                    }
                }
                return;
            }
            case 5: {
                androidx.emoji2.text.k_2.b_2 loader = (androidx.emoji2.text.k_2.b_2) this.b;
                // A null callback h means the fetch is skipped. The check runs under the loader's
                // lock d, which also guards the later reads of h.
                synchronized (loader.d) {
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    FetchedFont font = loader.d();
                    int resultCode = font.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any non-zero fetch result, including 2, is turned into an exception and
                    // reported through the catch below; result 1, for example, yields "fetchFonts
                    // result is not OK. (1)".
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.m_2 repo;
                    try {
                        int traceState = Tracer.state;
                        Tracer.Sections.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.k_2.a_2 helper = loader.c;
                        Context context = loader.a;
                        helper.getClass();
                        // Builds a typeface from the single fetched font and maps the font file;
                        // if either comes back null, the job throws.
                        Typeface typeface = TypefaceFactory.impl.createFromFonts(context, new FetchedFont[]{font}, 0);
                        MappedByteBuffer buffer = TypefaceFiles.mapFile(loader.a, font.uri);
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        // The nested finally blocks end each trace section even when creation
                        // throws, which keeps begin and end calls balanced.
                        try {
                            Tracer.Sections.begin("EmojiCompat.MetadataRepo.create");
                            repo = new androidx.emoji2.text.m_2(typeface, androidx.emoji2.text.l_2.a(buffer));
                        } finally {
                            int innerTraceState = Tracer.state;
                            Tracer.Sections.end();
                        }
                    } finally {
                        int outerTraceState = Tracer.state;
                        Tracer.Sections.end();
                    }
                    // The callback is read again under the lock and null-checked before the
                    // repository is handed over; the loader's b() is called after either outcome.
                    synchronized (loader.d) {
                        androidx.emoji2.text.e_2.h_2 callback = loader.h;
                        if (callback != null) {
                            callback.b(repo);
                        }
                    }
                    loader.b();
                } catch (Throwable error) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.e_2.h_2 callback = loader.h;
                        if (callback != null) {
                            callback.a(error);
                        }
                    }
                    loader.b();
                }
                return;
            }
            case 6:
                // Runnable::run as the executor makes the profile installer's work run inline on
                // this thread.
                androidx.profileinstaller.b_2.a((Context) this.b, Runnable::run, androidx.profileinstaller.b_2.a, false);
                return;
            case 7: {
                StubTask task = (StubTask) this.b;
                task.getClass();
                throw null;
            }
            case 8: {
                EventReason reason = (EventReason) this.b;
                String tag = EventDispatcher.tag;
                // Dispatch is skipped when the crash guard has disabled this class, and any
                // throwable from dispatch goes to the guard rather than being rethrown.
                if (!CrashGuard.isDisabled(EventDispatcher.class)) {
                    try {
                        Intrinsics.f(reason, "$reason");
                        EventDispatcher.dispatch(reason);
                    } catch (Throwable error) {
                        CrashGuard.handle(EventDispatcher.class, error);
                    }
                }
                return;
            }
            case 9: {
                ViewScanner scanner = (ViewScanner) this.b;
                HashMap instances = ViewScanner.instances;
                if (!CrashGuard.isDisabled(ViewScanner.class)) {
                    try {
                        Intrinsics.f(scanner, "this$0");
                        // The inner catch drops any Exception from the scan, so only Errors reach
                        // the crash guard below.
                        try {
                            int viewsState = ActivityViews.state;
                            View rootView = ActivityViews.rootView(scanner.activityRef.get());
                            Activity activity = scanner.activityRef.get();
                            // The activity reference is read twice; if either the root view or the
                            // activity is null, nothing is scanned.
                            if (rootView != null && activity != null) {
                                for (View view : ViewTree.children(rootView)) {
                                    if (ViewFilter.shouldSkip(view)) {
                                        continue;
                                    }
                                    String text = ViewTree.textOf(view);
                                    // Only views with 1 to 300 characters of text are registered.
                                    // A 12-character label is recorded under the activity's local
                                    // class name, while an empty label or a 301-character one is
                                    // not.
                                    if (text.length() > 0 && text.length() <= 300) {
                                        HashSet seen = ViewRecorder.seen;
                                        String localClassName = activity.getLocalClassName();
                                        Intrinsics.e(localClassName, "activity.localClassName");
                                        ViewRecorder.Registrar.register(view, rootView, localClassName);
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    } catch (Throwable error) {
                        CrashGuard.handle(ViewScanner.class, error);
                    }
                }
                return;
            }
            case 10: {
                Loader.Worker worker = (Loader.Worker) this.b;
                Loader instance = Loader.INSTANCE;
                worker.execute();
                return;
            }
            case 11: {
                ChannelsActivity channelsActivity = (ChannelsActivity) this.b;
                Intrinsics.f(channelsActivity, "this$0");
                // Only ChannelFragments that are currently added are refreshed, and all of them
                // get the same forceRefresh value. The flag is cleared after the loop, so later
                // runs pass false unless it is set again, and the ping model is updated last.
                Iterable fragments = channelsActivity.getSupportFragmentManager().I();
                Intrinsics.e(fragments, "supportFragmentManager.fragments");
                ArrayList channelFragments = new ArrayList();
                for (Object fragment : fragments) {
                    if (fragment instanceof ChannelFragment) {
                        channelFragments.add(fragment);
                    }
                }
                ArrayList addedFragments = new ArrayList();
                for (Object candidate : channelFragments) {
                    if (((ChannelFragment) candidate).isAdded()) {
                        addedFragments.add(candidate);
                    }
                }
                Iterator it = addedFragments.iterator();
                while (it.hasNext()) {
                    ((ChannelFragment) it.next()).refresh(channelsActivity.forceRefresh);
                }
                channelsActivity.forceRefresh = false;
                ((CachePingModel) channelsActivity.pingModel.getValue()).update();
                return;
            }
            default: {
                ViewSwapper swapper = (ViewSwapper) this.b;
                // prepare() always runs first. The listener applies the first and second values,
                // and finish() follows, only while a swap is pending.
                swapper.prepare();
                if (swapper.pending) {
                    ((DefaultSwapListener) swapper.listener).apply(swapper.first, swapper.second);
                    swapper.finish();
                }
                return;
            }
        }
    }

    /**
     * Arguments arrive as (target, kind), the reverse of the field order.
     */
    public b_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }
}
