/*
 * LinkMovementMethod that keeps normal link handling but forwards a tap that lands on no link to
 * the TextView's parent as a click. This lets a row holding linked text still respond to taps on
 * plain text. INSTANCE is a shared instance with no state of its own.
 */
package app.feedback;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class LinkClickMovementMethod extends LinkMovementMethod {
    public static final LinkClickMovementMethod INSTANCE = new LinkClickMovementMethod();

    @Override
    public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(textView, "widget");
        Intrinsics.checkNotNullParameter(spannable, "buffer");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // The superclass result is returned unchanged. Only an unhandled ACTION_UP (action 1)
        // triggers the parent click, and only when the parent is a ViewGroup.
        boolean onTouchEvent = super.onTouchEvent(textView, spannable, motionEvent);
        // A tap outside any link is passed on to the parent as a click
        if (!onTouchEvent && motionEvent.getAction() == 1) {
            ViewParent parent = textView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).performClick();
            }
        }
        return onTouchEvent;
    }
}
