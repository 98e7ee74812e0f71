package app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.activity.k_2;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.y_2;

import c1.a0_2;

import cg.p_2;

import of.h_2;
import of.n_2;

import tf.f_2;

import ti.q_2;
import ti.u1_2;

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

    public final String className = getClass().getSimpleName();

    // local activity component
    public final h_2 componentLazy = cf.a_2.u(1, new ComponentInjector(this));

    // lifecycle scope
    public final LifecycleCoroutineScopeImpl lifecycleScope = k_2.q(this);

    // activity result and permission helpers
    public final n_2 activityResultHelperLazy = cf.a_2.v(ActivityResultHelperFactory.INSTANCE);
    public final n_2 permissionHelperLazy = cf.a_2.v(PermissionHelperFactory.INSTANCE);

    public final n_2 moduleHolderLazy;

    public BaseActivity(int flags) {
        super(flags);
        // Built lazily so the FullscreenController gets the fully constructed activity, not one
        // still inside its constructor.
        final class FullscreenControllerFactory extends p_2 implements bg.a_2 {
            public FullscreenControllerFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                return new FullscreenController(BaseActivity.this);
            }
        }
        this.moduleHolderLazy = cf.a_2.v(new FullscreenControllerFactory());
    }

    public BaseActivity() {
        this(DEFAULT_FLAGS);
    }

    // Hands the result to whichever deferred was registered under "activity_rq_" plus the request
    // code; an unmatched code is only logged.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultHelper activityResultHelper = (ActivityResultHelper) activityResultHelperLazy.getValue();
        q_2 deferred = (q_2) ((HashMap) activityResultHelper.deferreds.getValue()).get("activity_rq_" + requestCode);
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
        cg.n_2.f(permissions, "permissions");
        cg.n_2.f(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ResultRegistry resultRegistry = (ResultRegistry) permissionHelperLazy.getValue();
        // Permission callbacks are keyed "activity_rqp_" plus the request code, separate from
        // activity-result keys.
        q_2 resultDeferredLambda = (q_2) ((HashMap) resultRegistry.callbacks.getValue()).get("activity_rqp_" + requestCode);
        if (resultDeferredLambda != null) {
            Map<String, Boolean> resultMap = new LinkedHashMap<>();
            int i = 0;
            // Pairs each permission with grantResults by index and keeps request order; a grant
            // value of 0 counts as granted.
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
        a0_2.l(lifecycleScope.b);
    }

    public final Object startActivityForResultAwait(Intent intent, tf.d_2 continuation) {
        return ((ActivityResultHelper) activityResultHelperLazy.getValue()).awaitResult(this, intent, continuation);
    }

    @Override
    public final y_2 getLifecycleScope() {
        return lifecycleScope;
    }

    @Override
    public final Context asContext() {
        return this;
    }

    // Pins font scale at 1.0 so text ignores the system font size setting.
    @Override
    public final Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // When the scale is already 1.0 the original resources are returned unchanged, avoiding a
        // new configuration context.
        if (Float.compare(configuration.fontScale, 1.0f) == 0) {
            return resources;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Making scaledDensity equal density keeps sp values at the same size as dp values.
        displayMetrics.scaledDensity = displayMetrics.density;
        // The shared configuration is modified before a context is built from it, so the returned
        // resources carry scale 1.0.
        configuration.fontScale = 1.0f;
        @SuppressWarnings("deprecation")
        final Context createdContext = createConfigurationContext(configuration);
        Resources newResources = createdContext.getResources();
        cg.n_2.e(newResources, "new.resources");
        return newResources;
    }

    @Override
    public final u1_2 launchWithContext(f_2 context, bg.p_2 block) {
        return DebouncedClickHost.DebouncedClickHelpers.launchIn(this, context, block);
    }

    @Override
    public final ConfigProvider getComponent() {
        return (ConfigProvider) componentLazy.getValue();
    }

    public final BaseConfig getScopeSession() {
        return getComponent().getCertificate();
    }
}
