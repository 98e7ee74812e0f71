package app.activity;

import cg.p_2;

import app.result.ResultRegistry;

/**
 * Lazy factory that creates a new ResultRegistry whenever it is invoked.
 */
public final class PermissionHelperFactory extends p_2 implements bg.a_2 {

    public static final PermissionHelperFactory INSTANCE = new PermissionHelperFactory();

    public PermissionHelperFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ResultRegistry();
    }

}
