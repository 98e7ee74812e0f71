package app.activity;

import cg.p_2;

import app.result.ActivityResultHelper;

/**
 * Lazy factory that creates a new ActivityResultHelper whenever it is invoked; one shared
 * instance.
 */
public final class ActivityResultHelperFactory extends p_2 implements bg.a_2 {

    public static final ActivityResultHelperFactory INSTANCE = new ActivityResultHelperFactory();

    public ActivityResultHelperFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new ActivityResultHelper();
    }

}
