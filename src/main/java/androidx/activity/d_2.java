/*
 * Forwards a context-available event to one of two static handlers, chosen by kind. Kind 0 calls
 * ComponentActivity.q; any other kind casts the held activity to q_2 and calls q_2.u.
 */
package androidx.activity;

import android.content.Context;

import androidx.fragment.app.q_2;

import contextaware.ContextListener;

public final class d_2 implements ContextListener {
    public final int a;
    public final ComponentActivity b;

    public d_2(ComponentActivity componentActivity, int kind) {
        this.a = kind;
        this.b = componentActivity;
    }

    @Override
    public final void a(Context context) {
        switch (this.a) {
            case 0:
                ComponentActivity.q(this.b, context);
                return;
            default:
                q_2.u((q_2) this.b, context);
                return;
        }
    }
}
