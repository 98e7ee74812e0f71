/*
 * Abstract activity base that turns the platform's callback-style results into completions that
 * coroutines can await, and pins text scaling to 1.0. Its helpers are created lazily: a
 * ConfigProvider from Koin, an ActivityResultHelper, a ResultRegistry and a FullscreenController.
 * When onActivityResult or onRequestPermissionsResult fires, the matching CompletableDeferred is
 * looked up in the helper's map by a prefixed request-code key and completed, which resumes any
 * coroutine awaiting it. Coroutine work is launched in the activity's lifecycle scope.
 */
package app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlin.LazyKt;

import kotlinx.coroutines.JobKt;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Job;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.config.BaseConfig;
import app.config.ConfigProvider;
import app.logging.Logger2;
import app.result.ActivityResult;
import app.result.ActivityResultHelper;
import app.result.ResultRegistry;
import app.ui.display.FullscreenController;

@SuppressWarnings({"unused"})
public abstract class BaseActivity extends AppCompatActivity implements DebouncedClickHost {

    public static final int DEFAULT_FLAGS = 0;

    // getClass() is resolved on the running instance, so this holds the subclass's simple name
    // rather than BaseActivity.
    public final String className = getClass().getSimpleName();

    // local activity component
    public final Lazy componentLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ComponentInjector(this));

    // lifecycle scope
    public final LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);

    // activity result and permission helpers
    public final Lazy activityResultHelperLazy = LazyKt.lazy(ActivityResultHelperFactory.INSTANCE);
    public final Lazy permissionHelperLazy = LazyKt.lazy(PermissionHelperFactory.INSTANCE);

    // Lazily holds a FullscreenController, which the local factory below builds with this activity
    // on the first getValue().
    public final Lazy moduleHolderLazy;

    // flags goes to AppCompatActivity's int constructor, which takes a content layout resource id.
    // DEFAULT_FLAGS of 0 sets no layout.
    public BaseActivity(int flags) {
        super(flags);
        final class FullscreenControllerFactory extends Lambda implements kotlin.jvm.functions.Function0 {
            public FullscreenControllerFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                return new FullscreenController(BaseActivity.this);
            }
        }
        this.moduleHolderLazy = LazyKt.lazy(new FullscreenControllerFactory());
    }

    public BaseActivity() {
        this(DEFAULT_FLAGS);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultHelper activityResultHelper = (ActivityResultHelper) activityResultHelperLazy.getValue();
        // The key must match the one under which ActivityResultHelper stored the deferred. For
        // example, request code 7 looks up "activity_rq_7". If no entry is found, only a warning
        // is logged and the result is dropped.
        CompletableDeferred deferred = (CompletableDeferred) ((HashMap) activityResultHelper.deferreds.getValue()).get("activity_rq_" + requestCode);
        if (deferred != null) {
            deferred.complete(new ActivityResult(resultCode, data));
        } else {
            Logger2.withTag("ActivityResultHelper").warn("deferred not found");
        }
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode,
                                                 final String[] permissions,
                                                 final int[] grantResults) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissions, "permissions");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ResultRegistry resultRegistry = (ResultRegistry) permissionHelperLazy.getValue();
        // Permission deferreds use the separate "activity_rqp_" prefix, so a permission request
        // with code 7 does not collide with an activity result for code 7.
        CompletableDeferred resultDeferredLambda = (CompletableDeferred) ((HashMap) resultRegistry.callbacks.getValue()).get("activity_rqp_" + requestCode);
        if (resultDeferredLambda != null) {
            Map<String, Boolean> resultMap = new LinkedHashMap<>();
            int i = 0;
            // Pairs each permission with the grant result at the same index. A result of 0 is
            // PERMISSION_GRANTED, so ["CAMERA"] with [-1] yields {CAMERA=false}. LinkedHashMap
            // keeps the request order, and an empty array completes the deferred with an empty
            // map.
            for (String perm : permissions) {
                resultMap.put(perm, grantResults[i] == 0);
                i++;
            }
            resultDeferredLambda.complete(resultMap);
        } else {
            Logger2.withTag("CheckPermissionHelper").warn("deferred not found");
        }
    }

    public final void cancelLifecycleJobs() {
        // Cancels the Job in the lifecycle scope's context without a cause. Coroutines launched in
        // that scope are cancelled with it.
        JobKt.cancel(lifecycleScope.getCoroutineContext(), (java.util.concurrent.CancellationException) null);
    }

    // Continuation-passing form of a suspend call: the coroutine resumes once onActivityResult
    // completes the matching deferred.
    public final Object startActivityForResultAwait(Intent intent, kotlin.coroutines.Continuation continuation) {
        return ((ActivityResultHelper) activityResultHelperLazy.getValue()).awaitResult(this, intent, continuation);
    }

    @Override
    public final LifecycleCoroutineScope getLifecycleScope() {
        return lifecycleScope;
    }

    @Override
    public final Context asContext() {
        return this;
    }

    @Override
    public final Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // The comparison is exact. Any fontScale other than 1.0 goes through the rebuild below.
        if (Float.compare(configuration.fontScale, 1.0f) == 0) {
            return resources;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Setting scaledDensity equal to density makes sp equal to dp. On a device with fontScale
        // 1.3, 14sp then renders the same as 14dp.
        displayMetrics.scaledDensity = displayMetrics.density;
        configuration.fontScale = 1.0f;
        @SuppressWarnings("deprecation")
        final Context createdContext = createConfigurationContext(configuration);
        Resources newResources = createdContext.getResources();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(newResources, "new.resources");
        return newResources;
    }

    @Override
    public final Job launchWithContext(CoroutineContext context, kotlin.jvm.functions.Function2 block) {
        return DebouncedClickHost.DebouncedClickHelpers.launchIn(this, context, block);
    }

    @Override
    public final ConfigProvider getComponent() {
        // The first call resolves ConfigProvider through ComponentInjector. The synchronized lazy
        // returns that same instance on later calls from any thread.
        return (ConfigProvider) componentLazy.getValue();
    }

    public final BaseConfig getScopeSession() {
        return getComponent().getCertificate();
    }
}
