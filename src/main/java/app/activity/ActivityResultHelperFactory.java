/*
 * Zero-argument function that BaseActivity passes to LazyKt.lazy as an initializer. Each invoke
 * creates a new ActivityResultHelper.
 */
package app.activity;

import kotlin.jvm.internal.Lambda;

import app.result.ActivityResultHelper;

public final class ActivityResultHelperFactory extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final ActivityResultHelperFactory INSTANCE = new ActivityResultHelperFactory();

    public ActivityResultHelperFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ActivityResultHelper();
    }

}
