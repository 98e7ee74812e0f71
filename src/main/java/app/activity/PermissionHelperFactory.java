/*
 * Lazy initializer that BaseActivity passes to LazyKt.lazy. Each invoke returns a new
 * ResultRegistry, whose callbacks map holds the permission-result deferreds.
 */
package app.activity;

import kotlin.jvm.internal.Lambda;

import app.result.ResultRegistry;

public final class PermissionHelperFactory extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final PermissionHelperFactory INSTANCE = new PermissionHelperFactory();

    public PermissionHelperFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ResultRegistry();
    }

}
