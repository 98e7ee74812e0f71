/*
 * Shared Function1 that turns a LayoutInflater into a DialogProgressBinding by delegating to that
 * binding's own inflate method.
 */
package app.evtenor;

import android.view.LayoutInflater;

import app.ui.binding.DialogProgressBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressDialogBinder extends FunctionReferenceImpl implements Function1 {
    public static final ProgressDialogBinder instance = new ProgressDialogBinder();

    public ProgressDialogBinder() {
        // Arity 1 plus owner, name and JVM signature identify DialogProgressBinding.inflate as the
        // referenced function.
        super( 1, DialogProgressBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/welbeno/plex/databinding/DialogProgressBinding;", 0 );
    }

    @Override
    public Object invoke(Object obj) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        Intrinsics.f( layoutInflater, "p0" );
        // Inflation and view lookup are left entirely to DialogProgressBinding.inflate.
        return DialogProgressBinding.inflate( layoutInflater );
    }
}
